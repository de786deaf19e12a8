/*
 * Frame object for f_2.g. It holds two yo.h_2 streams and a state value across calls.
 * invokeSuspend records the incoming value, sets the sign bit of label and calls g(this).
 */
package app.readium.bytes;

import app.readium.bytes.f_2;

public final class LoadStateContinuation extends bk.c_2 {
    public yo.h_2 firstStream;
    public mo.u_2 state;
    public final f_2 this$0;
    public Object result;
    public int label;
    public yo.h_2 secondStream;

    public LoadStateContinuation(f_2 readerStateCallback, bk.c_2 continuation) {
        super(continuation);
        this.this$0 = readerStateCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.g(this);
    }
}
