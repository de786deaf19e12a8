/*
 * Relays accessibility on/off changes from AccessibilityManager to one of two targets chosen by
 * kind at construction. Kind 0 runs a LambdaRunner, and any other kind refreshes the service list
 * stored in an AccessibilityHolder.
 */
package app.reader7;

import android.view.accessibility.AccessibilityManager;
import app.dispatch3.LambdaRunner;

public final class AccessibilityStateCallback implements AccessibilityManager.AccessibilityStateChangeListener {
    public final int kind;
    public final Object target;

    public AccessibilityStateCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        // target must match kind, because every kind other than 0 takes the holder branch and its
        // cast throws ClassCastException on a LambdaRunner.
        switch (this.kind) {
            case 0:
                ((LambdaRunner) this.target).invoke();
                return;
            default:
                v2.AccessibilityHolder holder = (v2.AccessibilityHolder) this.target;
                // When accessibility is off, the shared empty entry list is stored instead of
                // querying the manager. -1 is the all-feedback-types mask, so services of every
                // feedback type are listed.
                holder.services = enabled
                        ? holder.manager.getEnabledAccessibilityServiceList(-1)
                        : wj.EmptyEntryList.INSTANCE;
                return;
        }
    }
}
