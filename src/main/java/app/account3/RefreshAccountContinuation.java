/*
 * On resumption, stores the result, sets the sign bit of label, and calls
 * owner.startUserReplicator with a null first argument and this object as the continuation.
 */
package app.account3;

import com.evderio.reader.account_domain.Account;

public final class RefreshAccountContinuation extends bk.c_2 {
    public final CouchDbReplicationManager owner;
    public Account account;
    public Object result;
    public int label;

    public RefreshAccountContinuation(CouchDbReplicationManager owner, bk.c_2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.startUserReplicator(null, this);
    }
}
