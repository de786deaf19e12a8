/*
 * Holds the continuation for RemoveDownloadTask.removeDownload. Resuming stores the delivered
 * value in result, marks label with its sign bit, and re-enters removeDownload with a null
 * argument and this object.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.RemoveDownloadTask;

public final class RemoveDownloadTaskEContinuation extends Continuation {

    public final RemoveDownloadTask task;

    public Object result;
    public int label;

    public RemoveDownloadTaskEContinuation(RemoveDownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return task.removeDownload(null, this);
    }
}
