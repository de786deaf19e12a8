/*
 * Continuation frame for AudioTimelineLoader.buildTimeline: on resumption it keeps the result and
 * calls buildTimeline again with four nulls and itself.
 */
package app.audio;

import kotlin.coroutines.Continuation;

public final class ProcessStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final AudioTimelineLoader owner;

  public int label;

  /**
   * Holds an AudioTimelineBuilder for the suspended buildTimeline call.
   */
  public AudioTimelineBuilder state;

  public Object result;

  public ProcessStepContinuation(final AudioTimelineLoader owner,
      final Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Flags the call as a resumption of the owner's state machine.
    label = (label | Integer.MIN_VALUE);
    return owner.buildTimeline(null, null, null, null, this);
  }
}
