/*
 * Continuation object that re-enters ZipErrorCode.resumeWithSource with itself.
 */
package app.reader6;

public final class ResumeWithSourceContinuation extends bk.c_2 {
    public Object result;
    public int label;
    public final ZipErrorCode outer;

    public ResumeWithSourceContinuation(ZipErrorCode o, bk.c_2 continuation) {
        super(continuation);
        this.outer = o;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        // Both ordinary arguments are null, and the result is returned as is, without the wrapping
        // that ResumeContinuation applies.
        return this.outer.resumeWithSource(null, null, this);
    }
}
