/*
 * Offers a static flag check; isEnabled unconditionally returns true.
 */
package app.ui3;

public abstract class ReleaseFlags {
    public static boolean isEnabled() {
        return true;
    }
}
