/*
 * Carries the suspended state of AccountService.updateSessionData, keeping the account, current
 * and previous session and CouchDB config between suspensions. Each resume re-enters
 * updateSessionData with this object.
 */
package app.account4;

import com.evderio.reader.account_domain.Account;
import com.evderio.reader.couch_db.config.CouchDbConfig;
import com.evderio.reader.session_provider_domain.model.SessionData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountSignOutContinuation extends ContinuationImpl {
    public Account account;
    public SessionData session;
    public SessionData previousSession;
    public CouchDbConfig couchConfig;
    public Object result;
    public int state;
    public final AccountService owner;

    public AccountSignOutContinuation(AccountService service, ContinuationImpl uiCallback) {
        super(uiCallback);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state and leaves the rest as before, then hands the stored result
        // back to updateSessionData.
        this.state |= Integer.MIN_VALUE;
        return this.owner.updateSessionData(this);
    }
}
