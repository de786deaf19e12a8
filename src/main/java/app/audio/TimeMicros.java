/*
 * LocalMs that holds one int value and passes 10 to its parent's constructor; it is equal and
 * hashed by that value alone.
 */
package app.audio;

import app.time.LocalMs;
import app.util.JavaHelpers;

public final class TimeMicros extends LocalMs {
  public final int value;

  public TimeMicros(final int value) {
    super(10);
    this.value = value;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    // The class check keeps TimeMicros(5) from equalling TimeMillis(5), even though both text
    // forms begin with Time(value=.
    if (!(other instanceof TimeMicros)) {
      return false;
    }
    final TimeMicros o = (TimeMicros) other;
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
