/*
 * Frame object for bp.w_2.b that also saves a body value. invokeSuspend keeps the incoming value
 * in result, sets label's sign bit and calls b(null, this).
 */
package app.readium.bytes;

public final class FlushContinuation extends bk.c_2 {
    public ro.s_2 body;
    public final bp.w_2 this$0;
    public Object result;
    public int label;

    public FlushContinuation(bp.w_2 classifierDestroyCheck, bk.c_2 continuation) {
        super(continuation);
        this.this$0 = classifierDestroyCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
