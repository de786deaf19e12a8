/*
 * Holds the continuation for DownloadTask.downloadPublication. On resume the incoming value is
 * stored in result, label's sign bit is set, and downloadPublication is called with two nulls and
 * this object; targetRequest, request, fileName, downloader, bookId and path are saved slots.
 */
package app.download5;

import coroutine.Continuation;

import com.evderio.reader.core.DownloadTask;

import download.Download;

public final class DownloadTaskKContinuation extends Continuation {

    public final DownloadTask task;

    public Object result;
    public int label;

    public Download targetRequest;

    public Download request;

    public String fileName;

    public DownloadTask downloader;

    public String bookId;

    public String path;

    public DownloadTaskKContinuation(DownloadTask task, Continuation continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return task.downloadPublication(null, null, this);
    }
}
