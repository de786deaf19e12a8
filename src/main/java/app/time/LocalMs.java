package app.time;

/**
 * A length of audio that may be unknown: a known length is a TimeMicros, an unknown one TimeUnset.UNSET.
 */
public abstract class LocalMs {
  public final int kind;

  protected LocalMs(final int kind) {
    this.kind = kind;
  }
}
