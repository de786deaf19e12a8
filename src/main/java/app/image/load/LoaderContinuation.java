/*
 * A suspension frame for AccountPresenter.loadStep. The reader and request fields keep values
 * across a suspension. On resume, invokeSuspend stores the result, flags resultState and re-enters
 * loadStep with this frame.
 */
package app.image.load;

import coroutine.Continuation;

@SuppressWarnings("unused")
public final class LoaderContinuation extends Continuation {
    public final AccountPresenter outer;

    public AccountPresenter reader;
    public NavigationIntentEngine request;
    public Object result;
    public int resultState;

    public LoaderContinuation(AccountPresenter outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // The result is stored in the frame before re-entry so that it is there when loadStep
        // runs.
        this.result = result;

        // sign bit marks the call as a resumption
        resultState |= Integer.MIN_VALUE;

        // The first argument is null and this frame is the continuation; whatever loadStep returns
        // goes back to invokeSuspend's caller.
        return outer.loadStep(null, this);
    }
}
