/*
 * Continuation for PublicationUrlPreferences.getUrl: on resume it stores the delivered value in
 * result, sets label's sign bit and calls getUrl again, passing only this object.
 */
package app.publication;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateStateMachine7 extends ContinuationImpl {
    public Object result;
    public int label;
    public final PublicationUrlPreferences owner;

    public DelegateStateMachine7(PublicationUrlPreferences publicationUrlPreferences, ContinuationImpl continuation) {
        super(continuation);
        this.owner = publicationUrlPreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.getUrl(this);
    }
}
