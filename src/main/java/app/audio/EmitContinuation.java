/*
 * Continuation frame for MappingCollector.emit: on resumption it keeps the delivered value in
 * result and calls emit again with a null item and itself, so the suspended emit continues.
 */
package app.audio;

import kotlin.coroutines.Continuation;
import app.sync.MappingCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final MappingCollector collector;

  public int label;

  public Object result;

  public EmitContinuation(final MappingCollector collector,
      final Continuation completion) {
    super(completion);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Flags the call as a resumption of the collector's state machine.
    label = (label | Integer.MIN_VALUE);
    return collector.emit(null, this);
  }
}
