/*
 * Turns a stored set of library-screen arguments into a two-argument call. invoke treats obj as
 * the Composer and passes every field, in constructor order, to AppUtils.LibraryContent. The
 * Integer in obj2 is unboxed and otherwise ignored, so every call uses the flags captured at
 * construction.
 */
package app.account;

import androidx.compose.foundation.layout.PaddingValues;
import app.library.LibraryState;
import app.reading.DialogsState;
import app.ui.compose3.AppUtils;

import data.types.Unit;

import functions.ActionCallback;
import functions.Function2;
import functions.ResultCallback;

import androidx.compose.material3.windowsizeclass.WindowSizeClass;

public final class ReaderScreenWrapper implements Function2 {
    public final PaddingValues paddings;
    public final WindowSizeClass colors;
    public final LibraryState libraryState;
    public final DialogsState dialogs;
    public final ResultCallback callback1;
    public final ResultCallback callback2;
    public final ResultCallback callback3;
    public final ResultCallback callback4;
    public final ResultCallback callback5;
    public final Function2 content;
    public final ActionCallback action;
    public final boolean flag;
    public final int flags;

    /**
     * Only stores its arguments, with no checks; the trailing int becomes flags.
     */
    public ReaderScreenWrapper(PaddingValues paddings, WindowSizeClass colors, LibraryState libraryState, DialogsState dialogs, ResultCallback callback1, ResultCallback callback2, ResultCallback callback3, ResultCallback callback4, ResultCallback callback5, Function2 content, ActionCallback action, boolean flag, int i) {
        this.paddings = paddings;
        this.colors = colors;
        this.libraryState = libraryState;
        this.dialogs = dialogs;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.callback3 = callback3;
        this.callback4 = callback4;
        this.callback5 = callback5;
        this.content = content;
        this.action = action;
        this.flag = flag;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // flags goes through b_2.I with its lowest bit forced on, so a stored 4 becomes 5 and a
        // stored 5 stays 5.
        AppUtils.LibraryContent(this.paddings, this.colors, this.libraryState, this.dialogs, this.callback1, this.callback2, this.callback3, this.callback4, this.callback5, this.content, this.action, this.flag, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.b_2.I(this.flags | 1));
        return Unit.INSTANCE;
    }
}
