/*
 * Continuation frame for AudioPlayerImpl.reload: on resumption it stores the result and calls
 * reload with itself, continuing the suspended reload.
 */
package app.audio;

import kotlin.coroutines.Continuation;

public final class ReloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final AudioPlayerImpl owner;

  /**
   * Slots for the index, playing flag, and start and end times that the reload carries across
   * suspension.
   */
  public int index;
  public boolean isPlaying;
  public double startTime;
  public double endTime;
  public int label;

  public Object result;

  public ReloadContinuation(final AudioPlayerImpl owner,
      final Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Flags the call as a resumption of the owner's state machine.
    label = (label | Integer.MIN_VALUE);
    return owner.reload(this);
  }
}
