/*
 * Marker SegmentEnd for the end of a source, offered as the END_OF_SOURCE singleton.
 */
package app.audio;


public final class TimeEndOfSource extends SegmentEnd {
  public static final TimeEndOfSource END_OF_SOURCE;

  static {
    END_OF_SOURCE = new TimeEndOfSource();
  }

  public TimeEndOfSource() {
    super();
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    // Equality depends only on type, so any instance made through the public constructor equals
    // END_OF_SOURCE, and the fixed hash matches.
    if (!(other instanceof TimeEndOfSource)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return -1403074900;
  }

  @Override
  public final String toString() {
    return "TimeEndOfSource";
  }
}
