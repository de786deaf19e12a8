/*
 * Holds the reader screen's UI flags, selections and two result lists, each in its own
 * MutableState so that writers and readers share one observable value. StateFlagSetter opens and
 * closes most of these flags. A fresh instance starts with everything closed.
 */
package app.reader7;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.MutableState;

public final class ReaderUiState {
    public final MutableState bookmarkOpen;
    public final MutableState copyEnabled;
    public final MutableState errorShown;
    public final MutableState highlightMenuVisible;
    public final MutableState highlightOpen;
    public final MutableState noteMenuVisible;
    public final MutableState noteOpen;
    public final MutableState onResultA;
    public final MutableState onResultB;
    public final MutableState searchOpen;
    public final MutableState selection;
    public final MutableState pendingSelection;
    public final MutableState settingsVisible;

    public ReaderUiState() {
        // All nine boolean flags start false, and the one Boolean instance is reused for each of
        // them.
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
        // selection and pendingSelection start empty as null. StateFlagSetter kind 7 resets
        // selection to null again.
        this.selection = b_2.y(null);
        this.pendingSelection = b_2.y(null);
        // onResultA and onResultB both start from the same shared empty entry list instance, but
        // each sits in its own state holder, so setting one leaves the other unchanged.
        wj.EmptyEntryList onResultA = wj.EmptyEntryList.INSTANCE;
        this.onResultA = b_2.y(onResultA);
        this.onResultB = b_2.y(onResultA);
    }
}
