/*
 * Acts as the continuation frame for BookReaderFlow.importFromLocalStorage. On resume it saves the
 * result, flags the label, and calls that method again with itself.
 */
package app.reader3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReaderStepContinuation extends ContinuationImpl {
   public int label;
   public final BookReaderFlow owner;
   public Object result;

   public ReaderStepContinuation(BookReaderFlow owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the frame as resuming rather than as a new call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.importFromLocalStorage(null, this);
   }
}
