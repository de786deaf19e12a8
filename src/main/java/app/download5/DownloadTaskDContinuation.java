/*
 * Holds the resume state for DownloadTask.doWork. invokeSuspend saves the delivered value in
 * result, ORs the sign bit into label, and re-enters doWork with this continuation.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

public final class DownloadTaskDContinuation extends Continuation {

    public final DownloadTask task;

    public Object result;
    public int label;

    public DownloadTaskDContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return task.doWork(this);
    }

}
