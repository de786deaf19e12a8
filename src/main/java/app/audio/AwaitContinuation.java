/*
 * Continuation frame for MediaSessionController.awaitConnection: when resumed, it stores the
 * delivered result and calls awaitConnection again with itself, so the suspended call continues in
 * this same frame.
 */
package app.audio;

public final class AwaitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final MediaSessionController owner;

  public int label;

  public Object result;

  public AwaitContinuation(final MediaSessionController owner,
      final kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Flags the call as a resumption of the owner's state machine.
    label = (label | Integer.MIN_VALUE);
    return owner.awaitConnection(this);
  }
}
