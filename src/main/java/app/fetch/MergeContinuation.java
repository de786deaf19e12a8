/*
 * Coroutine frame for AppHelpers.followRedirects. On resume it saves the result and sets the sign
 * bit of pos as the resumed flag. It then re-enters with null arguments and this frame; the chunk
 * and request fields are extra slots.
 */
package app.fetch;

import app.coroutine2.Continuation;

import app.ui3.AppHelpers;

import coroutines.BaseContinuation;

public final class MergeContinuation extends BaseContinuation {
    public uo.d_2 chunk;
    public int pos;
    public FetchRequest request;
    public Object result;

    public MergeContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.pos |= Integer.MIN_VALUE;
        return AppHelpers.followRedirects(null, null, this);
    }
}
