package app.fetch;

import app.coroutine2.Continuation;

import app.ui3.AppHelpers;

import coroutines.BaseContinuation;

import outcome.WaitContinuation;

/**
 * Resumable frame for AppHelpers.invokeWithResponse; the state flag is kept in origin.
 */
public final class ParseContinuation extends BaseContinuation {
    public WaitContinuation label;
    public int origin;
    public Object result;

    public ParseContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of origin before re-entering with only this frame.
        this.origin |= Integer.MIN_VALUE;
        return AppHelpers.invokeWithResponse(null, null, null, this);
    }
}
