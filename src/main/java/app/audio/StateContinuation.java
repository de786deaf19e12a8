package app.audio;

/**
 * Saves the suspended state of owner.connect across suspension.
 */
public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final AudioPlayerImpl owner;

  public int label;

  public Object result;

  public StateContinuation(final AudioPlayerImpl owner,
      final kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Flags the call as a resumption of the owner's state machine.
    label = (label | Integer.MIN_VALUE);
    // Re-enters connect with this object holding label and result.
    return owner.connect(this);
  }
}
