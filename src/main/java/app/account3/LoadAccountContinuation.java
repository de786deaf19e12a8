/*
 * On resumption, stores the result, sets the sign bit of label, and calls
 * owner.startPublicationReplicator with a null first argument and this object as the continuation.
 */
package app.account3;

import com.evderio.reader.account_domain.Account;

public final class LoadAccountContinuation extends bk.c_2 {
    public Object result;
    public int label;
    public Account account;
    public final CouchDbReplicationManager owner;

    public LoadAccountContinuation(CouchDbReplicationManager owner, bk.c_2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.startPublicationReplicator(null, this);
    }
}
