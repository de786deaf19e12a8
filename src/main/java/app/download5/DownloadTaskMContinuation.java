/*
 * Holds the continuation for DownloadTask.notifyDownloadComplete. Resuming keeps the value in
 * result, ORs the sign bit into label, and re-enters notifyDownloadComplete with two null
 * arguments and this object; request and path are saved slots.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

import download.Download;

public final class DownloadTaskMContinuation extends Continuation {

    public final DownloadTask task;

    public Object result;
    public int label;

    public Download request;

    public String path;

    public DownloadTaskMContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return task.notifyDownloadComplete(null, null, this);
    }
}
