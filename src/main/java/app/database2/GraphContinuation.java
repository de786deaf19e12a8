/*
 * Holds the state of a suspended NoteWriter.saveNote call between resumes. invokeSuspend stores
 * the resumed value, sets label's sign bit, and calls saveNote again with a null note and this
 * object.
 */
package app.database2;

public final class GraphContinuation extends bk.c_2 {
   public NoteWriter writer;
   public NoteEntity note;
   public Object result;
   public int label;
   public final NoteWriter noteWriter;

   public GraphContinuation(NoteWriter noteWriter, bk.c_2 completion) {
      super(completion);
      this.noteWriter = noteWriter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the call as resumed before re-entering the suspend function
      this.label |= Integer.MIN_VALUE;
      return this.noteWriter.saveNote((NoteEntity)null, this);
   }
}
