/*
 * isEnabled returns true on every call; no input or state changes it.
 */
package app.flow2;

public abstract class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
