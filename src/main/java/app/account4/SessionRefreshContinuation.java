/*
 * Carries the suspended state of AccountService.getUserEmail, keeping its AuthResult across
 * suspension. Resuming calls getUserEmail again with this object.
 */
package app.account4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model2.AuthResult;

public final class SessionRefreshContinuation extends ContinuationImpl {
    public AuthResult store;
    public Object result;
    public int state;
    public final AccountService owner;

    public SessionRefreshContinuation(AccountService accountService, ContinuationImpl completion) {
        super(completion);
        this.owner = accountService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of state before getUserEmail reads result and state from this
        // object.
        this.state |= Integer.MIN_VALUE;
        return this.owner.getUserEmail(this);
    }
}
