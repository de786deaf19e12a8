/*
 * Acts as another continuation frame for AnnotationSyncCollector.emit. Resuming stores the result,
 * flags the label and re-enters emit with this frame.
 */
package app.reader3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationB extends ContinuationImpl {
   public int label;
   public final AnnotationSyncCollector owner;
   public Object result;

   public EmitContinuationB(AnnotationSyncCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit lets emit tell a resumed frame from a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
