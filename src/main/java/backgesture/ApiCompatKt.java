/*
 * Static helpers that read platform objects: a BackEvent is copied into a NavigationEvent, and
 * four AccessibilityNodeInfo getters are wrapped one call each with no added logic.
 */
package backgesture;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.BackEvent;

public abstract class ApiCompatKt {
    public static final NavigationEvent toNavigationEvent(BackEvent backEvent) {
        // The frame time is read only on SDK 36 and later; older levels store 0, so a zero
        // frameTimeMillis cannot be told apart from a real zero time.
        return new NavigationEvent(
                backEvent.getSwipeEdge(),
                backEvent.getProgress(),
                backEvent.getTouchX(),
                backEvent.getTouchY(),
                Build.VERSION.SDK_INT >= 36 ? backEvent.getFrameTimeMillis() : 0L
        );
    }

    public static int getCheckedState(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getChecked();
    }

    public static int getExpandedState(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getExpandedState();
    }

    public static CharSequence getSupplementalDescription(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getSupplementalDescription();
    }

    public static boolean isFieldRequired(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.isFieldRequired();
    }
}
