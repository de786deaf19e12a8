/*
 * Coroutine frame for AppHelpers.fetchResponseBody. On resume it saves the result and sets the
 * sign bit of shift as the resumed flag. It then calls back with two null arguments and this
 * frame.
 */
package app.fetch;

import app.coroutine2.Continuation;

import app.ui3.AppHelpers;

import coroutines.BaseContinuation;

public final class LoadContinuation extends BaseContinuation {
    public uo.h0_2 label;
    public int shift;
    public Object result;

    public LoadContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.shift |= Integer.MIN_VALUE;
        return AppHelpers.fetchResponseBody(null, null, this);
    }
}
