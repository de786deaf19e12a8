/*
 * On resume the result is stored before the sign bit of origin is set. AppHelpers.invoke is then
 * re-entered with three null arguments and this frame. The label field is a slot for a Function1.
 */
package app.fetch;

import app.coroutine2.Continuation;

import app.ui3.AppHelpers;

import coroutines.BaseContinuation;

import kotlin.jvm.functions.Function1;

/**
 * Resumable frame for AppHelpers.invoke; the state flag is kept in origin.
 */
public final class ParseContinuation extends BaseContinuation {
    public Function1 label;
    public int origin;
    public Object result;

    public ParseContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.origin |= Integer.MIN_VALUE;
        return AppHelpers.invoke(null, null, null, this);
    }
}
