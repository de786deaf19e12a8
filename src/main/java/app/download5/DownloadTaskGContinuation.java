/*
 * Holds the continuation for DownloadTask.createDownloadState. On resume it keeps the value in
 * result, sets label's sign bit, and calls createDownloadState with three nulls and this object;
 * startedAt, fileName, bookId and retryCount are saved slots.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

import java.time.Instant;

public final class DownloadTaskGContinuation extends Continuation {

    public final DownloadTask task;

    public int label;

    public Object result;

    public Instant startedAt;

    public String fileName;

    public String bookId;

    public int retryCount;

    public DownloadTaskGContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return task.createDownloadState(null, null, null, this);
    }
}
