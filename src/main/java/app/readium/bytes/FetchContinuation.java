/*
 * Frame object for f_2.d. It keeps the resumed value and an int label. invokeSuspend records the
 * value, sets label's sign bit and calls d(null, this).
 */
package app.readium.bytes;

import app.readium.bytes.f_2;

public final class FetchContinuation extends bk.c_2 {
    public final f_2 this$0;
    public Object result;
    public int label;

    public FetchContinuation(f_2 readerStateCallback, bk.c_2 continuation) {
        super(continuation);
        this.this$0 = readerStateCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.d(null, this);
    }
}
