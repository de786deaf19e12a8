/*
 * Holds an iterator, its index and a name for LibraryDownloadUseCases.removeBookDownloads, so the
 * loop over items can go on after a suspension. Resuming re-enters that method with this object.
 */
package app.library.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ItemIteratorContinuation extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public String name;
    public Object result;
    public int state;
    public final LibraryDownloadUseCases owner;

    public ItemIteratorContinuation(LibraryDownloadUseCases libraryDownloadUseCases2, ContinuationImpl completion) {
        super(completion);
        this.owner = libraryDownloadUseCases2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Sets only the top bit of state before removeBookDownloads runs with a null first
        // argument and this continuation.
        return this.owner.removeBookDownloads(null, this);
    }
}
