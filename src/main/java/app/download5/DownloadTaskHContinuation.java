/*
 * Holds the resume state for DownloadTask.setForegroundNotification. invokeSuspend keeps the
 * delivered value in result, ORs Integer.MIN_VALUE into label, and calls setForegroundNotification
 * again with two nulls and this continuation.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

public final class DownloadTaskHContinuation extends Continuation {

    public final DownloadTask task;

    public Object result;
    public int label;

    public DownloadTaskHContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return task.setForegroundNotification(null, null, this);
    }
}
