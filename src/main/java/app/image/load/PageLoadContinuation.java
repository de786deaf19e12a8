/*
 * A suspension frame for the static AccountPresenter.loadPage. Its fields hold the request,
 * source, fetch options, page code, image config, data and index across a suspension. On resume,
 * invokeSuspend stores the result, sets the sign bit of resultState and calls loadPage again with
 * this frame as the continuation.
 */
package app.image.load;

import coroutine.Continuation;

import fetch.FetchOptions;
import fetch.ImageRequest;

import image.ImageConfig;
import image.ImageSource;

import zip.ZipErrorCode;

@SuppressWarnings("unused")
public final class PageLoadContinuation extends Continuation {
    public final AccountPresenter outer;

    public AccountPresenter reader;
    public ImageRequest source;
    public ImageSource request;
    public FetchOptions cursor;
    public ZipErrorCode page;
    public ImageConfig config;
    public Object data;
    /**
     * index and data are kept here with the other saved values so the loop position survives a
     * suspension.
     */
    public int index;
    public Object result;
    public int resultState;

    public PageLoadContinuation(AccountPresenter outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;

        // sign bit marks the call as a resumption
        resultState |= Integer.MIN_VALUE;

        // loadPage is static, so outer is passed explicitly, then six nulls and this frame; its
        // return value is returned unchanged.
        return AccountPresenter.loadPage(outer, null, null, null, null, null, null, this);
    }
}
