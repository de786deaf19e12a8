/*
 * Holds a name, an item list and three boolean flags for LibraryDownloadUseCases.downloadBook
 * across suspension. Resuming re-enters that method with this object and its saved result.
 */
package app.library.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ItemListFlagsContinuation extends ContinuationImpl {
    public String name;
    public boolean visibleFlag;
    public List items;
    public boolean enabledFlag;
    public boolean activeFlag;
    public Object result;
    public int state;
    public final LibraryDownloadUseCases owner;

    public ItemListFlagsContinuation(LibraryDownloadUseCases libraryDownloadUseCases2, ContinuationImpl completion) {
        super(completion);
        this.owner = libraryDownloadUseCases2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Sets the top bit of state, leaving the lower bits as they were, then calls downloadBook
        // with null and false arguments and this continuation as the last one.
        return this.owner.downloadBook(null, false, false, null, false, this);
    }
}
