/*
 * Continuation for ComposeUtils.isSmallFile that holds the resumed value and a step label, and
 * re-enters isSmallFile when resumed.
 */
package app.flow4;

import app.ui3.ComposeUtils;
import bk.c_2;

public final class DelayContinuation extends c_2 {
    public Object result;
    public int label;

    public DelayContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return ComposeUtils.isSmallFile(null, this);
    }
}
