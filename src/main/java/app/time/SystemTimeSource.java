/*
 * Records System.nanoTime once, when the class loads, in startNanos, and names that source in
 * toString.
 */
package app.time;

public final class SystemTimeSource {
    public static final SystemTimeSource INSTANCE = new SystemTimeSource();
    public static final long startNanos = System.nanoTime();

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
