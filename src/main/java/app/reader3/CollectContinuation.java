/*
 * Acts as the continuation frame for a suspended MappingCollector.emit call. It saves the resumed
 * result and flags the label, then calls emit again with itself so that call continues from its
 * saved point.
 */
package app.reader3;

import app.sync.MappingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
   public int label;
   public final MappingCollector owner;
   public Object result;

   public CollectContinuation(MappingCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this frame as a resumption, so emit reuses it instead of
      // allocating a new frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
