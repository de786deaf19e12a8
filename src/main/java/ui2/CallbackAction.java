/*
 * Deferred action that disables a back callback. The type fixed at construction decides which
 * callback class the target is cast to.
 */
package ui2;

import androidx.appcompat.app.a0_2;
import androidx.fragment.app.i0_2;

import navigation2.DispatcherCallback;

public final class CallbackAction {
    public final a0_2 target;
    public final int type;

    public CallbackAction(lifecycle.Owner owner, a0_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void dispatch() {
        switch (this.type) {
            // Type 0 expects a BackCallback and switches off its a and b parts directly.
            case 0:
                {
                    BackCallback backCallback = (BackCallback) this.target;
                    ((i0_2) backCallback.a).f(false);
                    ((DispatcherCallback) backCallback.b).setEnabled(false);
                    return;
                }
            // Any other type expects a PredictiveBackCallback. Its setEnabledState also cancels a
            // running gesture job before disabling.
            default:
                ((PredictiveBackCallback) this.target).setEnabledState(false);
                return;
        }
    }
}
