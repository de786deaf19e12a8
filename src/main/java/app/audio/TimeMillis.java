/*
 * SegmentEnd that carries one int value; TimeEndOfSource is the other SegmentEnd in this package.
 */
package app.audio;

import app.util.JavaHelpers;

public final class TimeMillis extends SegmentEnd {
  public final int value;

  public TimeMillis(final int value) {
    super();
    this.value = value;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    // Only another TimeMillis can be equal, and the hash is the value itself, so TimeMillis(250)
    // hashes to 250.
    if (!(other instanceof TimeMillis)) {
      return false;
    }
    final TimeMillis o = (TimeMillis) other;
    return (this.value == o.value);
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(value);
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("Time(value=");
    return JavaHelpers.appendAndBuild(sb, value, ')');
  }
}
