/*
 * Acts as the continuation frame for a suspended FlowDispatcher.emit call. Resuming saves the
 * result, flags the label, and calls emit again with this frame so it continues from its saved
 * point.
 */
package app.reader3;

import app.ui.FlowDispatcher;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowContinuation extends ContinuationImpl {
   public int label;
   public final FlowDispatcher owner;
   public Object result;

   public StateFlowContinuation(FlowDispatcher owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells emit to reuse this frame instead of starting a new call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
