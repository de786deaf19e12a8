/*
 * Forwards a replicator change to host.onReplicatorStatus only when target is the replicator that
 * host currently holds for this listener's kind. Kind 0 watches host.userReplicator. Any other
 * kind watches host.publicationReplicator. Each forward passes the matching status flow, the
 * matching ReplicationTarget, and a SetPresenceAction for that same target.
 */
package app.account3;

import app.dispatch2.EventListener;
import app.dispatch2.Replicator;
import app.dispatch2.ReplicatorChange;
import app.events.ChangeEvent;

public final class StateChangeListener implements EventListener {
    public final Replicator target;
    public final CouchDbReplicationManager host;
    public final int kind;

    public StateChangeListener(Replicator target, CouchDbReplicationManager host, int kind) {
        this.kind = kind;
        this.target = target;
        this.host = host;
    }

    public final void onChange(ReplicatorChange change) {
        switch (kind) {
            case 0: {
                CouchDbReplicationManager h = host;
                // This is a reference comparison, so events from a replicator that is no longer
                // host's current one are dropped silently.
                if (target == h.userReplicator) {
                    h.onReplicatorStatus(change, h.userReplicatorStatusFlow, ReplicationTarget.USER,
                            new SetPresenceAction(h, 1));
                }
                break;
            }
            default: {
                CouchDbReplicationManager h = host;
                if (target == h.publicationReplicator) {
                    h.onReplicatorStatus(change, h.publicationReplicatorStatusFlow,
                            ReplicationTarget.PUBLICATION, new SetPresenceAction(h, 0));
                }
                break;
            }
        }
    }

    @Override
    public final void handleChange(ChangeEvent event) {
        // Any event that is not a ReplicatorChange fails this cast with ClassCastException.
        onChange((ReplicatorChange) (Object) event);
    }
}
