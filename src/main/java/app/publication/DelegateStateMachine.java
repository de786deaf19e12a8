/*
 * Continuation for PublicationRepository.getPublication: each resume stores the delivered value in
 * result, sets the sign bit of label and calls getPublication again with null and itself.
 */
package app.publication;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateStateMachine extends ContinuationImpl {
    public Object result;
    public int label;
    public final PublicationRepository owner;

    public DelegateStateMachine(PublicationRepository publicationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = publicationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.getPublication(null, this);
    }
}
