package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

import download.Download;

public final class DownloadTaskOContinuation extends Continuation {

    public final DownloadTask task;

    public Object result;
    public int label;

    public Download request;

    public DownloadTaskOContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // The incoming value goes to result and label gets its sign bit before warmLcpCache resumes.
        // request is not touched.
        return task.warmLcpCache(null, this);
    }
}
