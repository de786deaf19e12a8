/*
 * Continuation for ComposeUtils.checkJsonKeys that keeps a string array, the resumed value and a
 * step label, and re-enters checkJsonKeys when resumed.
 */
package app.flow4;

import app.ui3.ComposeUtils;
import bk.c_2;

public final class SplitContinuation extends c_2 {
    public Object result;
    public String[] strings;
    public int label;

    public SplitContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Both data arguments are null, so only this object is passed in.
        return ComposeUtils.checkJsonKeys(null, null, this);
    }
}
