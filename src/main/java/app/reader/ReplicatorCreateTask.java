/*
 * Coroutine lambda that combines book-load state, reader settings, annotations and a triple of
 * navigation, search and UI state into one BookReaderState. invoke builds a fresh instance holding
 * the four states and runs invokeSuspend at once. invokeSuspend never suspends; it only maps
 * fields into the constructor. The triple is unpacked in the order that ReplicatorSuspendTask
 * variant 0 packs it.
 */
package app.reader;

import app.reader.state2.AnnotationsState;
import app.reader.state2.BookLoadState;
import app.reader.state2.BookReaderState;
import app.reader.state2.NavigationState;
import app.reader.state2.ReaderSettingsFullState;
import app.reader.state2.ReaderUiState;
import app.reader.state2.SearchState;

import app.ui3.UiHelpers;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

public final class ReplicatorCreateTask extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * These fields carry the arguments from invoke into invokeSuspend; they are set only on the
     * fresh copy, never on the receiver.
     */
    public BookLoadState loadState;
    public ReaderSettingsFullState settingsState;
    public AnnotationsState annotationsState;
    public Triple navigationTriple;

    public ReplicatorCreateTask(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        BookLoadState bookLoadState = (BookLoadState) obj;
        ReaderSettingsFullState readerSettingsFullState = (ReaderSettingsFullState) obj2;
        AnnotationsState annotationsState = (AnnotationsState) obj3;
        Triple tripleValue = (Triple) obj4;
        Continuation continuation = (Continuation) obj5;
        // A new instance per call keeps each invocation's captured states apart; the arity of 5
        // covers the four states plus the continuation.
        ReplicatorCreateTask replicatorCreateTask = new ReplicatorCreateTask(5, continuation);
        replicatorCreateTask.loadState = bookLoadState;
        replicatorCreateTask.settingsState = readerSettingsFullState;
        replicatorCreateTask.annotationsState = annotationsState;
        replicatorCreateTask.navigationTriple = tripleValue;
        // The body has no suspension point, so this direct call returns the BookReaderState rather
        // than COROUTINE_SUSPENDED.
        return replicatorCreateTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BookLoadState bookLoadState = this.loadState;
        ReaderSettingsFullState readerSettingsFullState = this.settingsState;
        AnnotationsState annotationsState = this.annotationsState;
        Triple tripleValue = this.navigationTriple;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result; resuming with Unit, as invoke does,
        // continues normally.
        UiHelpers.throwIfFailure(obj);
        // The triple must be ordered navigation, search, UI; any other order fails these casts
        // with ClassCastException.
        NavigationState navigationState = (NavigationState) tripleValue.getFirst();
        SearchState searchState = (SearchState) tripleValue.getSecond();
        ReaderUiState readerUiState = (ReaderUiState) tripleValue.getThird();
        // Values from four sources are matched to constructor arguments purely by position, so
        // swapping two arguments of the same type would still compile but store the wrong values;
        // keep this list aligned with the constructor.
        return new BookReaderState(navigationState.getSliderState(), bookLoadState.getOpenedFileFormat(), bookLoadState.getFileStateStatus(), navigationState.getPageProgressInfo(), readerUiState.getReaderMenuSelected(), bookLoadState.getOpenedPublication(), annotationsState.getBookMarks(), annotationsState.getHighlights(), navigationState.getToc(), annotationsState.getNotes(), annotationsState.getSelectedSortByBookmarks(), annotationsState.getSelectedSortByHighlight(), annotationsState.getSelectedSortByNotes(), annotationsState.getManageNote(), annotationsState.getSelectedAnnotationMenuTab(), navigationState.getSelectedTocTab(), readerSettingsFullState.getReaderSettingsUi(), annotationsState.isBookmarkOnPage(), bookLoadState.getReaderReadyToShow(), searchState, bookLoadState.getContentDocumentLayout(), readerUiState.getReaderSettingsPanelVisibility(), annotationsState.getActiveBookmark(), annotationsState.getCandidateToEditBookMark(), readerSettingsFullState.getAccessibilitySettingsUi(), readerUiState.getErrorDialogState(), readerUiState.getNavigationEvent());
    }
}
