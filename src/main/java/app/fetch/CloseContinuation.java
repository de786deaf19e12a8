/*
 * Coroutine frame for AppHelpers.consumeAndClose. On resume it stores the result and sets the sign
 * bit of length as the resumed flag. It then re-enters the call with null arguments and itself.
 */
package app.fetch;

import app.coroutine2.Continuation;

import app.ui3.AppHelpers;

import coroutines.BaseContinuation;

public final class CloseContinuation extends BaseContinuation {
    public int length;
    public Object result;

    public CloseContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.length |= Integer.MIN_VALUE;
        return AppHelpers.consumeAndClose(null, null, this);
    }
}
