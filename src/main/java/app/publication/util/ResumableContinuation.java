/*
 * Continuation that, on resume, stores the result, flags itself as resumed and re-enters
 * AnnotationCounter.awaitValue with itself as the continuation.
 */
package app.publication.util;

import app.reader7.AnnotationCounter;

public final class ResumableContinuation extends bk.c_2 {
   public Object result;
   /**
    * invokeSuspend sets only the sign bit; the other bits are not touched in this class.
    */
   public int flags;

   public ResumableContinuation(final kotlin.coroutines.Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.flags |= Integer.MIN_VALUE;
      return AnnotationCounter.awaitValue(null, 0.0F, this);
   }
}
