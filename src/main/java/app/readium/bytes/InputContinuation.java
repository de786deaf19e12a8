/*
 * Frame object for f_2.i. Besides result and label it saves a source reference and a channel.
 * invokeSuspend records the value, sets label's sign bit and calls i(null, this), which may throw
 * IOException.
 */
package app.readium.bytes;

import java.io.IOException;

import app.readium.bytes.f_2;

public final class InputContinuation extends bk.c_2 {
    public f_2 source;
    public final f_2 this$0;
    public Object result;
    public qk.q channel;
    public int label;

    public InputContinuation(f_2 readerStateCallback, bk.c_2 continuation) {
        super(continuation);
        this.this$0 = readerStateCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.i(null, this);
    }
}
