package app.dispatch2;

import com.couchbase.lite.internal.core.C4Replicator;
import com.couchbase.lite.internal.core.C4ReplicatorStatus;

/**
 * Hands the core replicator's status changes to its replicator, in order, on the listener executor.
 */
public final class ReaderCoroutineBlock implements C4Replicator.StatusListener {
    public final AbstractReplicator replicatorHolder;

    public ReaderCoroutineBlock(AbstractReplicator replicatorHolder) { this.replicatorHolder = replicatorHolder; }

    @Override
    public void statusChanged(C4Replicator c4Replicator, C4ReplicatorStatus status, Object context) {
        com.couchbase.lite.internal.d_2.b().f.execute(new TaggedRunnable(0, replicatorHolder, status));
    }
}
