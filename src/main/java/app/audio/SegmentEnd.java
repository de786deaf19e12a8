package app.audio;

/**
 * Where an audio ref ends: at a time in its file (TimeMillis) or at the end of the file (TimeEndOfSource).
 */
public abstract class SegmentEnd {
  protected SegmentEnd() {
  }
}
