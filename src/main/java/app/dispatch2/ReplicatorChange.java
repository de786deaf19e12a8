/*
 * Immutable pairing of a replicator with one status snapshot, printed as replicator => status.
 */
package app.dispatch2;

import androidx.annotation.NonNull;

public final class ReplicatorChange {
    @NonNull
    public final Replicator replicator;
    @NonNull
    public final ReplicatorStatus status;

    public ReplicatorChange(@NonNull Replicator replicator, @NonNull ReplicatorStatus status) {
        this.status = status;
        this.replicator = replicator;
    }

    @NonNull
    @Override
    public final String toString() { return  "ReplicatorChange{" + replicator + " => " + status + "}"; }
}
