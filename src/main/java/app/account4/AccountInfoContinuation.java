/*
 * Holds the suspended state of AccountService.fetchAccountInfo, with fields for the session,
 * account info, CouchDB config and AuthResult that keep their values across a suspension. Resuming
 * re-enters that method with this same object.
 */
package app.account4;

import app.model2.AuthResult;
import com.evderio.reader.account_data.model.AccountInfoResponse;
import com.evderio.reader.couch_db.config.CouchDbConfig;
import com.evderio.reader.session_provider_domain.model.SessionData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountInfoContinuation extends ContinuationImpl {
    public SessionData session;
    public AccountInfoResponse accountInfo;
    public CouchDbConfig couchConfig;
    public AuthResult store;
    /**
     * Value delivered by the coroutine machinery on resume, read back by fetchAccountInfo.
     */
    public Object result;
    public int state;
    public final AccountService owner;

    public AccountInfoContinuation(AccountService service, ContinuationImpl uiCallback) {
        super(uiCallback);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of state is set, so its lower bits stay as fetchAccountInfo left them
        // before the call re-enters with this object.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchAccountInfo(this);
    }
}
