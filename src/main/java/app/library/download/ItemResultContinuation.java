/*
 * Keeps a file format item for LibraryDownloadUseCases.notifyDownloadFinished across suspension.
 * Resuming re-enters that method with this object and the result it has stored.
 */
package app.library.download;

import app.download3.FileFormatItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemResultContinuation extends ContinuationImpl {
    public FileFormatItem itemReference;
    public Object result;
    public int state;
    public final LibraryDownloadUseCases owner;

    public ItemResultContinuation(LibraryDownloadUseCases libraryDownloadUseCases, ContinuationImpl completion) {
        super(completion);
        this.owner = libraryDownloadUseCases;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The top bit of state is set, then notifyDownloadFinished is called with a null item and
        // this continuation.
        return this.owner.notifyDownloadFinished(null, this);
    }
}
