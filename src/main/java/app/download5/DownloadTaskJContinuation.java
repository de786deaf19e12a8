/*
 * Holds the resume state for DownloadTask.reportFailure. The value passed in is kept in result and
 * label gets its top bit before reportFailure runs again with three nulls and this object; stage
 * and error are saved slots.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

public final class DownloadTaskJContinuation extends Continuation {

    public final DownloadTask task;

    public Object result;
    public int label;
    public int stage;

    public Exception error;

    public DownloadTaskJContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return task.reportFailure(null, null, null, this);
    }
}
