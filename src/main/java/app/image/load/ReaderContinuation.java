/*
 * A suspension frame for AccountPresenter.readPage. It keeps the request, source, fetch options,
 * image config, data and index across a suspension. On resume, invokeSuspend records the result,
 * sets the sign bit of resultState and re-enters readPage on outer.
 */
package app.image.load;

import coroutine.Continuation;

import fetch.FetchOptions;
import fetch.ImageRequest;

import image.ImageConfig;
import image.ImageSource;

@SuppressWarnings("unused")
public final class ReaderContinuation extends Continuation {
    public final AccountPresenter outer;

    public AccountPresenter reader;
    public ImageRequest source;
    public ImageSource request;
    public FetchOptions cursor;
    public ImageConfig config;
    public Object data;
    /**
     * index is kept with data so the position reached before suspending is still there after
     * resuming.
     */
    public int index;
    public Object result;
    public int resultState;

    public ReaderContinuation(AccountPresenter outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;

        // sign bit marks the call as a resumption
        resultState |= Integer.MIN_VALUE;

        // readPage gets five nulls and this frame, and what it returns is passed straight back.
        return outer.readPage(null, null, null, null, null, this);
    }
}
