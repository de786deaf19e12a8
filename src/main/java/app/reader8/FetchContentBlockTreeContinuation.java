/*
 * Carries the state of SyncMediaDocument.fetchContentBlockTree across suspensions, with a Mutex
 * slot and a SyncMediaDocument slot that this class never fills, and resumes by calling that
 * method with itself.
 */
package app.reader8;

import kotlinx.coroutines.sync.Mutex;
import app.coroutine.ContinuationImpl;

public final class FetchContentBlockTreeContinuation extends ContinuationImpl {
    public Mutex chunkLocation;
    public SyncMediaDocument document;
    public int label;
    public Object result;
    public final SyncMediaDocument syncMediaDocument;

    public FetchContentBlockTreeContinuation(SyncMediaDocument syncMediaDocument2, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.syncMediaDocument = syncMediaDocument2;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes, so a label of 1 reads -2147483647 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.syncMediaDocument.fetchContentBlockTree(this);
    }
}
