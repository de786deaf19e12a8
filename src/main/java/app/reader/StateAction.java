/*
 * Zero-argument action bound to a BookReaderViewModel, whose action code selects one of seven
 * behaviours. These read the annotation counter, file hash or page progress; update the menu or
 * search state flows; close the reader; or send a reset intent. Flow updates use compare-and-set
 * loops so a concurrent writer's change is not overwritten by a stale copy.
 */
package app.reader;

import app.model.FileState;
import app.reader.intent.ResetIntent;
import app.reader.state2.BookLoadState;
import app.reader.state2.NavigateBack;
import app.reader.state2.NavigationState;
import app.reader.state2.ReaderUiState;
import app.reader.state2.SearchState;
import app.reader7.AnnotationCounter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateAction implements Function0<Object> {
    /**
     * Codes 0 to 5 each have their own case, and any other value falls to the reset intent.
     */
    public final int action;
    public final BookReaderViewModel viewModel;

    public StateAction(BookReaderViewModel bookReaderViewModel, int i) {
        this.action = i;
        this.viewModel = bookReaderViewModel;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                return AnnotationCounter.fromContext(this.viewModel.context);
            case 1: {
                final MutableStateFlow menuState = this.viewModel.menuState;
                ReaderUiState value;
                // Retries until no concurrent update intervenes. The copy keeps the first three
                // fields of the current state and replaces only the fourth with NavigateBack.
                while (!menuState.compareAndSet(
                    value = (ReaderUiState) menuState.getValue(),
                    value.copy(value.getReaderMenuSelected(), value.getReaderSettingsPanelVisibility(), value.getErrorDialogState(), NavigateBack.INSTANCE))) { }
                return Unit.INSTANCE;
            }
            case 2: {
                final FileState openedFile =
                    ((BookLoadState) this.viewModel.locatorController.getState().getValue()).getOpenedFileFormat();
                // Returns null when no file is open, otherwise the open file's hash.
                return (openedFile != null) ? openedFile.getHashFile() : null;
            }
            case 3:
                return ((NavigationState) this.viewModel.contentState.getValue()).getPageProgressInfo();
            case 4:
                this.viewModel.onCloseReader();
                return Unit.INSTANCE;
            case 5: {
                final BookReaderViewModel model = this.viewModel;
                final MutableStateFlow searchState = model.searchState;
                Object current;
                do {
                    // Whatever value is current gets replaced by a fresh SearchState; the retry
                    // matters only when another writer changes the flow between the read and the
                    // set.
                    current = searchState.getValue();
                }
                while (!searchState.compareAndSet(current, new SearchState()));
                // The menu is dismissed only after the search state has been reset.
                model.dismissMenu();
                return Unit.INSTANCE;
            }
            default:
                this.viewModel.handleIntent(ResetIntent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
