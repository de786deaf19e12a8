/*
 * Relays touch-exploration changes from AccessibilityManager by kind. Kind 0 runs a LambdaRunner,
 * and any other kind refreshes the service list in an AccessibilityHolder.
 */
package app.reader7;

import android.view.accessibility.AccessibilityManager;
import app.dispatch3.LambdaRunner;

public final class TouchExplorationCallback implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final Object target;

    public TouchExplorationCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        switch (this.kind) {
            case 0:
                ((LambdaRunner) this.target).invoke();
                return;
            default:
            v2.AccessibilityHolder holder = (v2.AccessibilityHolder) this.target;
            // Unlike the accessibility-state listener, this ignores enabled and always re-queries.
            // -1 lists services of every feedback type.
            holder.services = holder.manager.getEnabledAccessibilityServiceList(-1);
            return;
        }
    }
}
