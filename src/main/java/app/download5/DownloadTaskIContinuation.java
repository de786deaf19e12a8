/*
 * Holds the continuation for DownloadTask.runDownload. Resuming saves the value to result, marks
 * label with its sign bit, and re-enters runDownload with two null arguments and this object;
 * request and path are saved slots.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

import download.Download;

public final class DownloadTaskIContinuation extends Continuation {

    public final DownloadTask task;

    public Object result;
    public int label;

    public Download request;
    public String path;

    public DownloadTaskIContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return task.runDownload(null, null, this);
    }
}
