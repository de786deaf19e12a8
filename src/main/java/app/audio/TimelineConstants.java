/*
 * Holds one shared TimelineFactory, built with arguments 1 and 3.
 */
package app.audio;

import app.timeline.TimelineFactory;

public abstract class TimelineConstants {
  public static final TimelineFactory DEFAULT_RANGE = new TimelineFactory(1, 3);
}
