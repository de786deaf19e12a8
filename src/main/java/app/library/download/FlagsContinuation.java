/*
 * Keeps three boolean flags for LibraryDownloadUseCases.startDownloads across suspension. Resuming
 * re-enters that method with this object, which also carries the result and state.
 */
package app.library.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagsContinuation extends ContinuationImpl {
    public boolean visibleFlag;
    public boolean enabledFlag;
    public boolean activeFlag;
    public Object result;
    public int state;
    public final LibraryDownloadUseCases owner;

    public FlagsContinuation(LibraryDownloadUseCases libraryDownloadUseCases2, ContinuationImpl completion) {
        super(completion);
        this.owner = libraryDownloadUseCases2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The top bit of state is set, then startDownloads runs with null and false arguments and
        // this continuation as its last one.
        return this.owner.startDownloads(null, false, false, null, false, this);
    }
}
