/*
 * Back-press handler whose m() runs the assigned action. action must be set before m() is called,
 * or m() throws NullPointerException.
 */
package ui2;

import androidx.appcompat.app.a0_2;

import cursor.CursorUtil;

import functions.ActionCallback;

public final class BackCallback extends a0_2 {
    public ActionCallback action;

    public BackCallback(CursorUtil delegate) {
        super(delegate);
    }

    @Override // androidx.appcompat.app.a0_2
    public final void m() {
        this.action.invoke();
    }
}
