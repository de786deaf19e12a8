/*
 * Abstract holder of a static isEnabled check that always returns true.
 */
package app.reader;

public abstract class TaskSupport {
    public static boolean isEnabled() {
        return true;
    }
}
