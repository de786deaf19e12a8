/*
 * Keeps a file format item and a visibility flag for LibraryDownloadUseCases.startDownload across
 * suspension. Resuming re-enters that method with this object.
 */
package app.library.download;

import app.download3.FileFormatItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemFlagContinuation extends ContinuationImpl {
    public FileFormatItem itemReference;
    public boolean visibilityFlag;
    public Object result;
    public int state;
    public final LibraryDownloadUseCases owner;

    public ItemFlagContinuation(LibraryDownloadUseCases libraryDownloadUseCases, ContinuationImpl completion) {
        super(completion);
        this.owner = libraryDownloadUseCases;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Sets the top bit of state, then calls startDownload with a null item, false and this
        // continuation, which carries the saved values.
        return this.owner.startDownload(null, false, this);
    }
}
