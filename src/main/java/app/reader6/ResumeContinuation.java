/*
 * Continuation object that re-enters ZipErrorCode.resume and wraps a finished result.
 */
package app.reader6;

public final class ResumeContinuation extends bk.c_2 {
    public Object result;
    public int label;
    public final ZipErrorCode outer;

    public ResumeContinuation(ZipErrorCode o, bk.c_2 continuation) {
        super(continuation);
        this.outer = o;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        value = this.outer.resume(null, this);
        // COROUTINE_SUSPENDED is passed through unchanged. Any other value returned by resume is
        // wrapped in a new vj.q.
        if (value == ak.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new vj.q(value);
    }
}
