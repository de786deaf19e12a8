/*
 * Immutable value that carries a seek state id and an approximate elapsed time in milliseconds. It
 * is compared, hashed and printed by both fields.
 */
package app.audio;

import app.util.JavaHelpers;

public final class SyncMediaSetInitialStateResponse {
  public final int seekStateId;
  public final int approximateElapsedTimeMs;

  public SyncMediaSetInitialStateResponse(final int seekStateId, final int approximateElapsedTimeMs) {
    this.seekStateId = seekStateId;
    this.approximateElapsedTimeMs = approximateElapsedTimeMs;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SyncMediaSetInitialStateResponse)) {
      return false;
    }
    final SyncMediaSetInitialStateResponse o = (SyncMediaSetInitialStateResponse) other;
    // The id is compared first, and responses with equal ids but different elapsed times are not
    // equal.
    if (!(this.seekStateId == o.seekStateId)) {
      return false;
    }
    return (this.approximateElapsedTimeMs == o.approximateElapsedTimeMs);
  }

  @Override
  public final int hashCode() {
    // Integer.hashCode returns its argument, so the hash is 31 * id + elapsed; for example, (7,
    // 250) gives 467.
    int result = Integer.hashCode(seekStateId);
    result = (result * 31);
    result = (result + Integer.hashCode(approximateElapsedTimeMs));
    return result;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("SyncMediaSetInitialStateResponse(seekStateId=");
    sb.append(seekStateId);
    sb.append(", approximateElapsedTimeMs=");
    return JavaHelpers.appendAndBuild(sb, approximateElapsedTimeMs, ')');
  }
}
