/*
 * A no-argument action that makes host dispatch state for one replication target, chosen by kind.
 */
package app.account3;

import kk.a_2;
import data.types.j0_2;

public final class SetPresenceAction implements a_2 {
    public final CouchDbReplicationManager host;
    public final int kind;

    public SetPresenceAction(CouchDbReplicationManager host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects PUBLICATION; 1 and every other value select USER.
        switch (kind) {
            case 0:
                host.dispatchState(ReplicationTarget.PUBLICATION);
                return j0_2.INSTANCE;
            default:
                host.dispatchState(ReplicationTarget.USER);
                return j0_2.INSTANCE;
        }
    }
}
