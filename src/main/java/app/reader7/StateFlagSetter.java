/*
 * Zero-argument callback that writes one ReaderUiState value per kind and returns Unit. Most kinds
 * come in open/close pairs for the same flag. Kind 7 alone writes two values. Each instance is
 * bound to one state object and one kind at construction.
 */
package app.reader7;

import androidx.compose.runtime.MutableState;

public final class StateFlagSetter implements kk.ActionCallback {
    public final int kind;
    public final ReaderUiState state;

    public StateFlagSetter(ReaderUiState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Pairs of close/open kinds: search 0/10, highlight 1/11, bookmark 2/3, error 4/12, note
        // 6/13, highlight menu 14/8, and note menu default/9. Kind 5 only closes settings; no kind
        // here opens settings or sets copyEnabled true.
        switch (this.kind) {
            case 0:
                ((MutableState) state.searchOpen).setValue(Boolean.FALSE);
                return data.types.Unit.INSTANCE;
            case 1:
                ((MutableState) state.highlightOpen).setValue(Boolean.FALSE);
                return data.types.Unit.INSTANCE;
            case 2:
                ((MutableState) state.bookmarkOpen).setValue(Boolean.FALSE);
                return data.types.Unit.INSTANCE;
            case 3:
                ((MutableState) state.bookmarkOpen).setValue(Boolean.TRUE);
                return data.types.Unit.INSTANCE;
            case 4:
                ((MutableState) state.errorShown).setValue(Boolean.FALSE);
                return data.types.Unit.INSTANCE;
            case 5:
                ((MutableState) state.settingsVisible).setValue(Boolean.FALSE);
                return data.types.Unit.INSTANCE;
            case 6:
                ((MutableState) state.noteOpen).setValue(Boolean.FALSE);
                return data.types.Unit.INSTANCE;
            case 7: {
                // This local shadows the field with the same object, so both writes below go to
                // the bound state.
                ReaderUiState state = this.state;
                ((MutableState) state.copyEnabled).setValue(Boolean.FALSE);
                ((MutableState) state.selection).setValue(null);
                return data.types.Unit.INSTANCE;
            }
            case 8:
                ((MutableState) state.highlightMenuVisible).setValue(Boolean.TRUE);
                return data.types.Unit.INSTANCE;
            case 9:
                ((MutableState) state.noteMenuVisible).setValue(Boolean.TRUE);
                return data.types.Unit.INSTANCE;
            case 10:
                ((MutableState) state.searchOpen).setValue(Boolean.TRUE);
                return data.types.Unit.INSTANCE;
            case 11:
                ((MutableState) state.highlightOpen).setValue(Boolean.TRUE);
                return data.types.Unit.INSTANCE;
            case 12:
                ((MutableState) state.errorShown).setValue(Boolean.TRUE);
                return data.types.Unit.INSTANCE;
            case 13:
                ((MutableState) state.noteOpen).setValue(Boolean.TRUE);
                return data.types.Unit.INSTANCE;
            case 14:
                ((MutableState) state.highlightMenuVisible).setValue(Boolean.FALSE);
                return data.types.Unit.INSTANCE;
            // Catches every kind above 14, for example 15 or 99, and closes the note menu.
            default:
            ((MutableState) state.noteMenuVisible).setValue(Boolean.FALSE);
            return data.types.Unit.INSTANCE;
        }
    }
}
