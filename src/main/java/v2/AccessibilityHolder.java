package v2;

import android.view.accessibility.AccessibilityManager;
import java.util.List;

/**
 * The system's accessibility manager with its last known list of enabled services; the
 * accessibility and touch-exploration callbacks refresh the list when the state changes.
 */
public final class AccessibilityHolder {
    public final AccessibilityManager manager;
    public List<?> services;

    /** Starts with the services enabled now, of all feedback types (-1). */
    public AccessibilityHolder(AccessibilityManager manager) {
        this.manager = manager;
        this.services = manager.getEnabledAccessibilityServiceList(-1);
    }
}
