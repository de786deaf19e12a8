/*
 * A suspension frame for NavigationIntentEngine.process. The request and reader fields keep values
 * across a suspension. On resume, invokeSuspend stores the result, flags resultState and calls
 * process again on outer.
 */
package app.image.load;

import coroutine.Continuation;

@SuppressWarnings("unused")
public final class ProcessorContinuation extends Continuation {
    public final NavigationIntentEngine outer;
    public NavigationIntentEngine request;
    public AccountPresenter reader;
    public Object result;
    public int resultState;

    public ProcessorContinuation(NavigationIntentEngine outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;

        // sign bit marks the call as a resumption
        resultState |= Integer.MIN_VALUE;

        // The first argument is null and this frame is the continuation; process's return value
        // goes straight back to the caller.
        return outer.process(null, this);
    }
}
