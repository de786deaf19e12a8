/*
 * Immutable value that pairs an audio segment index with a millisecond offset inside that segment.
 * It is compared, hashed and printed by both fields.
 */
package app.audio;

import app.util.JavaHelpers;

public final class PlaybackAudioTimelinePosition {
  public final int audioSegmentIndex;
  public final int offsetWithinSegmentMs;

  public PlaybackAudioTimelinePosition(final int audioSegmentIndex, final int offsetWithinSegmentMs) {
    this.audioSegmentIndex = audioSegmentIndex;
    this.offsetWithinSegmentMs = offsetWithinSegmentMs;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PlaybackAudioTimelinePosition)) {
      return false;
    }
    final PlaybackAudioTimelinePosition o = (PlaybackAudioTimelinePosition) other;
    // Two positions match only when both the index and the offset are equal, so (3, 0) and (2, 0)
    // differ even if they mark the same instant.
    if (!(this.audioSegmentIndex == o.audioSegmentIndex)) {
      return false;
    }
    return (this.offsetWithinSegmentMs == o.offsetWithinSegmentMs);
  }

  @Override
  public final int hashCode() {
    // Integer.hashCode returns its argument, so the hash is 31 * index + offset; for example, (2,
    // 1500) hashes to 1562.
    int result = Integer.hashCode(audioSegmentIndex);
    result = (result * 31);
    result = (result + Integer.hashCode(offsetWithinSegmentMs));
    return result;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("PlaybackAudioTimelinePosition(audioSegmentIndex=");
    sb.append(audioSegmentIndex);
    sb.append(", offsetWithinSegmentMs=");
    return JavaHelpers.appendAndBuild(sb, offsetWithinSegmentMs, ')');
  }
}
