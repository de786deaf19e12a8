/*
 * Acts as the continuation frame for a suspended AnnotationSyncCollector.emit call. On resume it
 * records the result, marks the label, and calls emit again with itself.
 */
package app.reader3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public int label;
   public final AnnotationSyncCollector owner;
   public Object result;

   public EmitContinuation(AnnotationSyncCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // the high bit marks that the suspended call is being resumed
      this.label |= Integer.MIN_VALUE;
      // The value argument is null when resuming, so emit must take what it needs from this
      // frame's saved result and label.
      return this.owner.emit(null, this);
   }
}
