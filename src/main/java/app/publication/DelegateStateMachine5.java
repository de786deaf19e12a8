/*
 * Continuation for PublicationRepository.getDownloads: each resume saves the delivered value in
 * result, sets the sign bit of label and re-invokes getDownloads with null and this object.
 */
package app.publication;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateStateMachine5 extends ContinuationImpl {
    public Object result;
    public int label;
    public final PublicationRepository owner;

    public DelegateStateMachine5(PublicationRepository publicationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = publicationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.getDownloads(null, this);
    }
}
