/*
 * Keeps a name and an item list for LibraryDownloadUseCases.findDownloadItem across suspension.
 * Resuming re-enters that method with this object.
 */
package app.library.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ItemListContinuation extends ContinuationImpl {
    public String name;
    public List items;
    public Object result;
    public int state;
    public final LibraryDownloadUseCases owner;

    public ItemListContinuation(LibraryDownloadUseCases libraryDownloadUseCases, ContinuationImpl completion) {
        super(completion);
        this.owner = libraryDownloadUseCases;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Sets the top bit of state, then calls findDownloadItem with two null arguments and this
        // continuation.
        return this.owner.findDownloadItem(null, null, this);
    }
}
