/*
 * Continuation frame for AudioTimelineLoader.initEngine: on resumption it saves the result and
 * calls initEngine again with a null argument and itself, continuing the suspended call.
 */
package app.audio;

import kotlin.coroutines.Continuation;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final AudioTimelineLoader owner;

  public int label;

  /**
   * Slots for two values the suspended call keeps across suspension; their types are not fixed
   * here.
   */
  public Object first;
  public Object second;

  public Object result;

  public ProcessContinuation(final AudioTimelineLoader owner,
      final Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Flags the call as a resumption of the owner's state machine.
    label = (label | Integer.MIN_VALUE);
    final var instance = AudioTimelineLoader.INSTANCE;
    return owner.initEngine(null, this);
  }
}
