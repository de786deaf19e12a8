package app.reader7;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.j1_2;

/**
 * Observable flags for the reader screen. Every boolean starts false and both selections start
 * null. Both result lists start as the same shared empty list.
 */
public final class ReaderUiState {
    public final j1_2 bookmarkOpen;
    public final j1_2 copyEnabled;
    public final j1_2 errorShown;
    public final j1_2 highlightMenuVisible;
    public final j1_2 highlightOpen;
    public final j1_2 noteMenuVisible;
    public final j1_2 noteOpen;
    public final j1_2 onResultA;
    public final j1_2 onResultB;
    public final j1_2 searchOpen;
    public final j1_2 selection;
    public final j1_2 pendingSelection;
    public final j1_2 settingsVisible;

    public ReaderUiState() {
        Boolean bool = Boolean.FALSE;
        this.settingsVisible = b_2.y(bool);
        this.highlightMenuVisible = b_2.y(bool);
        this.noteMenuVisible = b_2.y(bool);
        this.searchOpen = b_2.y(bool);
        this.bookmarkOpen = b_2.y(bool);
        this.highlightOpen = b_2.y(bool);
        this.noteOpen = b_2.y(bool);
        this.errorShown = b_2.y(bool);
        this.copyEnabled = b_2.y(bool);
        this.selection = b_2.y(null);
        this.pendingSelection = b_2.y(null);
        // A single empty-list instance seeds both results, so they compare equal until one is
        // replaced.
        wj.EmptyEntryList onResultA = wj.EmptyEntryList.INSTANCE;
        this.onResultA = b_2.y(onResultA);
        this.onResultB = b_2.y(onResultA);
    }
}
