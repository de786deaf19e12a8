/*
 * Frame object for p.a. It keeps only the resumed value and a label. invokeSuspend records the
 * value, sets label's sign bit and calls a(null, null, this).
 */
package app.readium.bytes;

import app.readium.bytes.p;

public final class ProcessContinuation extends bk.c_2 {
    public final p this$0;
    public Object result;
    public int label;

    public ProcessContinuation(p zipErrorCode, bk.c_2 continuation) {
        super(continuation);
        this.this$0 = zipErrorCode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, null, this);
    }
}
