/*
 * Holds one shared TimeSourcesCompanion, created when the class loads.
 */
package app.time;

public abstract class TimeSources {
  public static final TimeSourcesCompanion Companion = new TimeSourcesCompanion();
}
