/*
 * Shared object whose toString returns the same text as SystemTimeSource. It first reads
 * SystemTimeSource.INSTANCE, which loads that class.
 */
package app.time;

public final class TimeSourceName {
  public static final TimeSourceName INSTANCE = new TimeSourceName();

  @Override
  public final String toString() {
    SystemTimeSource.INSTANCE.getClass();
    return "TimeSource(System.nanoTime())";
  }
}
