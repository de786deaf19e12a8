// Replacement for Readium written for this project: the w0_2 value holder and soft-keyboard controller.
package org.readium.r2.shared.publication;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Holds one value in {@link #b}, which its users read and replace. Made for a {@link View}, it is
 * the view's soft-keyboard controller: {@link #b} is then the implementation, whose {@link #y()}
 * shows and {@link #t()} hides the keyboard.
 */
public final class w0_2 {

    /** The kind given at creation; 0 for the keyboard controller and its implementation. */
    public final int a;

    public Object b;

    /** The soft-keyboard controller of {@code view}. */
    public w0_2(View view) {
        this.a = 0;
        this.b = new w0_2(view, true);
    }

    private w0_2(View view, boolean implementation) {
        this.a = 0;
        this.b = view;
    }

    /** An empty holder of the given kind. */
    public w0_2(int kind) {
        this.a = kind;
        this.b = null;
    }

    /** The held value, under the name the synced media player gives it. */
    public Object getController() {
        return b;
    }

    /** Shows the soft keyboard for the held view, which takes the focus. */
    public void y() {
        View view = (View) b;
        view.requestFocus();
        inputMethodManager(view).showSoftInput(view, 0);
    }

    /** Hides the soft keyboard shown for the held view's window. */
    public void t() {
        View view = (View) b;
        inputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
