/*
 * On resumption, stores the result, sets the sign bit of label, and calls owner.startReplicators
 * with the saved account, the saved force flag and this object.
 */
package app.account3;

import com.evderio.reader.account_domain.Account;

public final class AccountSyncContinuation extends bk.c_2 {
    public Object result;
    public int label;
    public Account account;
    public final CouchDbReplicationManager owner;
    public boolean force;

    public AccountSyncContinuation(CouchDbReplicationManager owner, bk.c_2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.startReplicators(account, force, this);
    }
}
