/*
 * Holds the resume state for RemoveDownloadTask.doWork. invokeSuspend records the incoming value
 * in result, sets the top bit of label, and calls doWork again with this continuation.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.RemoveDownloadTask;

public final class RemoveDownloadTaskDContinuation extends Continuation {

    public final RemoveDownloadTask task;
    public Object result;
    public int label;

    public RemoveDownloadTaskDContinuation(RemoveDownloadTask task, Continuation continuation) {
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
