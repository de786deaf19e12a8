/*
 * Frame object for f_2.c that saves a FilterInputStream. invokeSuspend stores the value it is
 * resumed with, sets the sign bit of label and calls c(this). That call may throw dp.i_2 or
 * EOFException.
 */
package app.readium.bytes;

import java.io.EOFException;
import java.io.FilterInputStream;

import app.readium.bytes.f_2;

public final class StreamContinuation extends bk.c_2 {
    public FilterInputStream stream;
    public final f_2 this$0;
    public Object result;
    public int label;

    public StreamContinuation(f_2 readerStateCallback, bk.c_2 continuation) {
        super(continuation);
        this.this$0 = readerStateCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws dp.i_2, EOFException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.c(this);
    }
}
