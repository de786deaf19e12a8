/*
 * Holds the continuation for DownloadScheduler.cancelDownload. On resume it saves the value in
 * result, ORs Integer.MIN_VALUE into label, and re-enters cancelDownload with two nulls and this
 * object; bookId is a saved slot.
 */
package app.download5;

import coroutine.Continuation;

public final class ImportContinuation extends Continuation {

    public final DownloadScheduler repository;

    public Object result;

    public int label;

    public String bookId;

    public ImportContinuation(DownloadScheduler repository, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return repository.cancelDownload(null, null, this);
    }
}
