/*
 * Stores the arguments of one composable call and replays that call when invoked with a Composer
 * and an Integer. The variant selects which call. The first constructor serves the bookmark,
 * highlight and note menus (variants 0–2). The second fixes variant 3, the annotation counter row,
 * and the third fixes variant 4, the error message. The Integer is unboxed, but every branch
 * passes its own fixed int through b_2.I rather than using it.
 */
package app.bookmark;

import androidx.compose.runtime.b_2;

import config.ConfigParser;

import app.reader6.HighlightItem;

import core.Callback;

import data.types.Unit;

import app.deeplink.UiHelpers;

import display.DisplayState;

import app.ui3.Exceptions;

import functions.ActionCallback;

import functions.Function2;

import insets.NextSearchContinuation;

import app.notes.NoteItem;

import app.reader7.AnnotationCounter;

import reader.ReaderStateHolder;

import app.bookmark2.BookmarkItem;

import text.TextLayoutState;


public final class ComposeDispatch implements Function2 {
    public final int variant;
    public final long longValue;
    /**
     * Generic slot whose type depends on the variant: a BookmarkItem, HighlightItem or NoteItem
     * for 0–2, a ReaderStateHolder for 3, and a Modifier for 4.
     */
    public final Object subject;
    /**
     * Holds a Function2 for variants 0–2, a Modifier for 3 and a TextLayoutState for 4; invoke
     * casts it back to the matching type.
     */
    public final Object handler;
    /**
     * Declared as Callback, yet the constructors store an ActionCallback or a DisplayState here,
     * so both of those types must be Callback subtypes.
     */
    public final Callback callback;
    /**
     * Holds a NextSearchContinuation for variants 0–2, the second DisplayState for 3, and the
     * message String for 4.
     */
    public final Object extra;

    /**
     * Callers must pass variant 0, 1 or 2 here. Any other value reaches the default branch, which
     * casts subject to androidx.compose.ui.Modifier and handler to TextLayoutState and fails with ClassCastException.
     */
    public ComposeDispatch(long j, Object obj, Function2 function2, ActionCallback actionCallback, NextSearchContinuation nextSearchContinuation, int i, int variant) {
        this.variant = variant;
        this.longValue = j;
        this.subject = obj;
        this.handler = function2;
        this.callback = actionCallback;
        this.extra = nextSearchContinuation;
    }

    public ComposeDispatch(ReaderStateHolder readerStateHolder, androidx.compose.ui.Modifier modifier, long j, DisplayState displayState, DisplayState secondDisplayState, int i) {
        this.variant = 3;
        this.subject = readerStateHolder;
        this.handler = modifier;
        this.longValue = j;
        this.callback = displayState;
        this.extra = secondDisplayState;
    }

    public ComposeDispatch(androidx.compose.ui.Modifier modifier, TextLayoutState textLayoutState, String str, long j, ActionCallback actionCallback, int i) {
        this.variant = 4;
        this.subject = modifier;
        this.handler = textLayoutState;
        this.extra = str;
        this.longValue = j;
        this.callback = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // These casts must match what the constructor stored. For example, a HighlightItem
                // created with variant 0 fails here with ClassCastException.
                UiHelpers.BookmarkMenu(this.longValue, (BookmarkItem) this.subject, (Function2) this.handler, (ActionCallback) this.callback, (NextSearchContinuation) this.extra, composer, b_2.I(3137));
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                ConfigParser.HighlightMenu(this.longValue, (HighlightItem) this.subject, (Function2) this.handler, (ActionCallback) this.callback, (NextSearchContinuation) this.extra, composer, b_2.I(3137));
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // The bookmark and highlight menus pass 3137, but the note menu passes 2048 |
                // 1025, which is 3073.
                ConfigParser.NoteMenu(this.longValue, (NoteItem) this.subject, (Function2) this.handler, (ActionCallback) this.callback, (NextSearchContinuation) this.extra, composer, b_2.I(2048 | 1025));
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Here the slots hold the second constructor's values, and the fixed flag 3073 |
                // 24576 equals 27649.
                AnnotationCounter.CounterRow((ReaderStateHolder) this.subject, (androidx.compose.ui.Modifier) this.handler, this.longValue, (DisplayState) this.callback, (DisplayState) this.extra, composer, b_2.I(3073 | 24576));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // The third constructor's argument order differs from the field names, so extra is
                // the message String and handler is the TextLayoutState; the flag 1 | 0 is simply
                // 1.
                Exceptions.ErrorMessage((androidx.compose.ui.Modifier) this.subject, (TextLayoutState) this.handler, (String) this.extra, this.longValue, (ActionCallback) this.callback, composer, b_2.I(1 | 0));
                return Unit.INSTANCE;
            }
        }
    }
}
