/*
 * Runnable that invokes a stored ActionCallback when run. Every kind branch makes the same call,
 * so kind does not change behaviour. ActionModeCallbacks posts one with kind 0 to the view's
 * handler.
 */
package ui.textactions;

import functions.ActionCallback;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final ActionCallback runnable;

    public ActionRunnable(int i, ActionCallback actionCallback) {
        this.kind = i;
        this.runnable = actionCallback;
    }

    @Override
    public final void run() {
        // Kinds 0 through 4 and any other value all reach the same invoke.
        switch (this.kind) {
            case 0:
                this.runnable.invoke();
                break;
            case 1:
                this.runnable.invoke();
                break;
            case 2:
                this.runnable.invoke();
                break;
            case 3:
                this.runnable.invoke();
                break;
            case 4:
                this.runnable.invoke();
                break;
            default:
                this.runnable.invoke();
                break;
        }
    }
}
