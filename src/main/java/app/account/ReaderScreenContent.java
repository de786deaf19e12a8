/*
 * Composable body with two variants, chosen by which constructor was used. The dialogs constructor
 * sets mode 0 and renders through Exceptions.ReaderScreen. The book-reader constructor sets mode 1
 * and renders the reader menu, then the reader screen. Both constructors pack their different
 * arguments into the same captured1 to captured6, model, colors and state fields, and invoke casts
 * them back by mode, so the slot order in a constructor and in its invoke branch must match. Each
 * call gets a Composer and an Integer change mask, and either composes or skips the whole group.
 */
package app.account;

import androidx.compose.foundation.lazy.layout.h0_2;
import androidx.compose.runtime.o_2;

import app.compose.lambda.StateCallbackAdapter;
import app.insets.NextSearchContinuation;
import app.json.ReaderUiUtils;
import app.library.LibraryState;
import app.library.StatusEmpty;
import app.reader.BookReaderViewModel;
import app.reader.navigation.NavComposeUtils;
import app.reader.state2.BookReaderState;
import app.reader7.ReaderScreenCallbacks;
import app.reader7.SliderNavigation;
import app.reading.DialogsState;
import app.ui3.Exceptions;

import com.telnetro.readingsystem.base.TelnetroReadingSystemView;
import com.telnetro.readingsystem.base.ReaderView;
import com.telnetro.readingsystem.base.ReadingSystemEngine;

import data.types.Unit;

import flow.SyncController;

import functions.ActionCallback;
import functions.Function2;
import functions.ResultCallback;

import androidx.compose.material3.windowsizeclass.WindowSizeClass;

public final class ReaderScreenContent implements Function2 {
    /**
     * Set to 0 only by the dialogs constructor and to 1 only by the book-reader constructor.
     * invoke sends 0 to the library branch and every other value to the reader branch.
     */
    public final int mode;
    /**
     * In mode 0 the constructor puts onCancel in captured3 and content in captured4, the reverse
     * of their parameter order. The mode 0 branch of invoke reads them back the same way, so
     * changing only one side swaps the two callbacks.
     */
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
    public final Object captured6;
    /**
     * Holds the DialogsState in mode 0 and the BookReaderViewModel in mode 1.
     */
    public final Object model;
    public final WindowSizeClass colors;
    /**
     * In mode 0 this is the first MutableState, handed to h0_2 for a remembered callback. In mode
     * 1 it is the source of the BookReaderState read on each composition.
     */
    public final androidx.compose.runtime.MutableState state;

    public ReaderScreenContent(DialogsState dialogs, LibraryState libraryState, ResultCallback onSelect, Function2 content, ResultCallback onCancel, ActionCallback action, WindowSizeClass colors, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState state2) {
        this.mode = 0;
        this.model = dialogs;
        this.captured1 = libraryState;
        this.captured2 = onSelect;
        this.captured3 = onCancel;
        this.captured4 = content;
        this.captured5 = action;
        this.colors = colors;
        this.state = state;
        this.captured6 = state2;
    }

    public ReaderScreenContent(BookReaderViewModel model, WindowSizeClass colors, NextSearchContinuation nextSearchContinuation, ReaderScreenCallbacks readerScreenCallbacks, ReadingSystemEngine readingSystemEngine, SliderNavigation sliderNavigation, ReaderView readerView, TelnetroReadingSystemView telnetroReadingSystemView, androidx.compose.runtime.MutableState state) {
        this.mode = 1;
        this.model = model;
        this.colors = colors;
        this.captured1 = nextSearchContinuation;
        this.captured2 = readerScreenCallbacks;
        this.captured3 = readingSystemEngine;
        this.captured4 = sliderNavigation;
        this.captured5 = readerView;
        this.captured6 = telnetroReadingSystemView;
        this.state = state;
    }

    /**
     * obj must be a Composer and obj2 a boxed Integer; any other type fails with
     * ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                DialogsState dialogs = (DialogsState) model;
                LibraryState libraryState = (LibraryState) captured1;
                ResultCallback onSelect = (ResultCallback) captured2;
                Function2 content = (Function2) captured4;
                ResultCallback onCancel = (ResultCallback) captured3;
                ActionCallback action = (ActionCallback) captured5;
                androidx.compose.runtime.MutableState state2 = (androidx.compose.runtime.MutableState) captured6;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two bits of the mask decide skipping. A value of 2 there gives false:
                // mask 2 lets a skipping composer jump to the group end, while mask 3 gives true
                // and always composes.
                boolean changed = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (changed || !composerImpl.getSkipping()) {
                    // This is true only while the remote loading field holds a
                    // StatusEmpty. Null or any other state reads as false.
                    boolean publicationLoading = dialogs.getPublicationLoadingRemote() instanceof StatusEmpty;
                    Object rememberedValue = composerImpl.rememberedValue();
                    androidx.compose.runtime.Composer.Companion.getClass();
                    java.lang.Object empty = o_2.b;
                    // Remembered callbacks are created once and cached in the composition
                    if (rememberedValue == empty) {
                        // Built only on the first composition of this group. Later passes get the
                        // stored instance back from rememberedValue, so the callback keeps the
                        // MutableState it captured then.
                        rememberedValue = new h0_2(this.state, 7);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) rememberedValue;
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (rememberedValue2 == empty) {
                        // Same pattern for the second callback, which wraps the second
                        // MutableState kept in captured6.
                        rememberedValue2 = new StateCallbackAdapter(state2, 2);
                        composerImpl.updateRememberedValue(rememberedValue2);
                    }
                    // The two remembered callbacks go in after publicationLoading. onSelect,
                    // content, onCancel and action pass through as captured, followed by the
                    // WindowSizeClass field and the composer.
                    Exceptions.ReaderScreen(null, libraryState, dialogs, onSelect, publicationLoading, onDismiss, (ResultCallback) rememberedValue2, content, onCancel, action, this.colors, composerImpl, 1769472);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                BookReaderViewModel bookReaderViewModel = (BookReaderViewModel) model;
                NextSearchContinuation nextSearchContinuation = (NextSearchContinuation) captured1;
                ReaderScreenCallbacks readerScreenCallbacks = (ReaderScreenCallbacks) captured2;
                ReadingSystemEngine readingSystemEngine = (ReadingSystemEngine) captured3;
                SliderNavigation sliderNavigation = (SliderNavigation) captured4;
                ReaderView readerView = (ReaderView) captured5;
                TelnetroReadingSystemView telnetroReadingSystemView = (TelnetroReadingSystemView) captured6;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean changed2 = (intValue2 & 3) != 2;
                int forceFlag2 = intValue2 & 1;
                final androidx.compose.runtime.Composer composerImpl4 = (androidx.compose.runtime.Composer) composer2;
                if (changed2 || !composerImpl4.getSkipping()) {
                    // The reader menu is emitted before the reader screen. Each reads
                    // this.state.getValue() separately, so each sees the state current at its own
                    // read.
                    NavComposeUtils.ReaderMenuContent((BookReaderState) this.state.getValue(), bookReaderViewModel, this.colors, nextSearchContinuation, composerImpl4, 0);
                    // A new SyncController around the view model's sideEffects is created on every
                    // pass that does not skip; none is kept across recompositions here.
                    ReaderUiUtils.ReaderScreen(new SyncController(bookReaderViewModel.sideEffects), (BookReaderState) this.state.getValue(), this.colors, readerScreenCallbacks, readingSystemEngine, sliderNavigation, readerView, telnetroReadingSystemView, composerImpl4, 262144);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
