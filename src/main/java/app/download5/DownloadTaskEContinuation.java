/*
 * Holds the continuation for DownloadTask.cancelNotification. Resuming records the value in
 * result, sets the top bit of label, and calls the static cancelNotification again with a null
 * argument and this object; request is a saved slot.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

import download.Download;

public final class DownloadTaskEContinuation extends Continuation {

    public final DownloadTask task;
    public Object result;
    public int label;
    public Download request;

    public DownloadTaskEContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return DownloadTask.cancelNotification(task, null, this);
    }
}
