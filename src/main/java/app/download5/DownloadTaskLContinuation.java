/*
 * Holds the resume state for DownloadTask.loadCoverBitmap. invokeSuspend records the delivered
 * value in result, sets label's sign bit, and calls loadCoverBitmap again with a null argument and
 * this continuation.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

public final class DownloadTaskLContinuation extends Continuation {

    public final DownloadTask task;

    public Object result;
    public int label;

    public DownloadTaskLContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return task.loadCoverBitmap(null, this);
    }
}
