/*
 * Acts as the continuation frame for BookReaderFlow.waitAndNotifyReady. On resume it keeps the
 * result, flags the label, and re-enters that method with this frame.
 */
package app.reader3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReaderStepContinuationB extends ContinuationImpl {
   public int label;
   public final BookReaderFlow owner;
   public Object result;

   public ReaderStepContinuationB(BookReaderFlow owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // The high bit distinguishes a resumed frame from a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.waitAndNotifyReady(this);
   }
}
