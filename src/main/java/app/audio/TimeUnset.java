/*
 * LocalMs marker for an unset time, offered as the UNSET singleton built with kind 10.
 */
package app.audio;

import app.time.LocalMs;

public final class TimeUnset extends LocalMs {
  public static final TimeUnset UNSET;

  static {
    UNSET = new TimeUnset(10);
  }

  public TimeUnset(final int kind) {
    super(kind);
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    // equals and hashCode ignore the constructor's kind, so every TimeUnset equals UNSET.
    if (!(other instanceof TimeUnset)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return -1572776861;
  }

  @Override
  public final String toString() {
    return "TimeUnset";
  }
}
