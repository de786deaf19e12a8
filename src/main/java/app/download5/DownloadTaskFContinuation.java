/*
 * Holds the resume state for the static DownloadTask.showFailedNotification. The delivered value
 * goes to result and label gains its sign bit before showFailedNotification runs again with two
 * null arguments and this continuation; request and path are saved slots.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

import download.Download;

public final class DownloadTaskFContinuation extends Continuation {

    public final DownloadTask task;

    public Object result;
    public int label;

    public Download request;
    public String path;

    public DownloadTaskFContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return DownloadTask.showFailedNotification(task, null, null, this);
    }
}
