/*
 * Frame object for bp.w_2.a. It keeps the value it is resumed with, an int label and two saved
 * values, body and source. invokeSuspend stores the value, sets the sign bit of label and calls
 * a(null, null, this).
 */
package app.readium.bytes;

public final class CommitContinuation extends bk.c_2 {
    public ro.s_2 body;
    public final bp.w_2 this$0;
    public Object result;
    public app.flow4.ResolvedFormat source;
    public int label;

    public CommitContinuation(bp.w_2 classifierDestroyCheck, bk.c_2 continuation) {
        super(continuation);
        this.this$0 = classifierDestroyCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, null, this);
    }
}
