/*
 * Holds the resume state for DownloadTask.startDownload. The incoming value is saved in result and
 * label gets its top bit before startDownload runs again with two nulls and this continuation;
 * request and path are saved slots.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

import download.Download;

public final class DownloadTaskNContinuation extends Continuation {

    public final DownloadTask task;

    public Object result;
    public int label;

    public Download request;
    public String path;

    public DownloadTaskNContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return task.startDownload(null, null, this);
    }
}
