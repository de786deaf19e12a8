/*
 * Holds the state of a suspended BookmarkSync.syncBookmark call between resumes. invokeSuspend
 * stores the resumed value, sets label's sign bit, and calls syncBookmark again with a null
 * highlight and this object.
 */
package app.database2;

public final class ServiceContinuation extends bk.c_2 {
   public BookmarkSync sync;
   public HighlightEntity highlight;
   public Object result;
   public int label;
   public final BookmarkSync bookmarkSync;

   public ServiceContinuation(BookmarkSync bookmarkSync, bk.c_2 completion) {
      super(completion);
      this.bookmarkSync = bookmarkSync;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the call as resumed before re-entering the suspend function
      this.label |= Integer.MIN_VALUE;
      return this.bookmarkSync.syncBookmark((HighlightEntity)null, this);
   }
}
