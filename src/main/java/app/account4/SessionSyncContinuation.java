/*
 * Carries the suspended state of AccountService.getUserId, keeping its AuthResult across
 * suspension. Resuming calls getUserId again with this object.
 */
package app.account4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model2.AuthResult;

public final class SessionSyncContinuation extends ContinuationImpl {
    public AuthResult store;
    public Object result;
    public int state;
    public final AccountService owner;

    public SessionSyncContinuation(AccountService service, ContinuationImpl completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of state before getUserId reads result and state back from here.
        this.state |= Integer.MIN_VALUE;
        return this.owner.getUserId(this);
    }
}
