/*
 * Resumes PublicationRepository.removePublication after suspension by storing the incoming value
 * in result, setting the sign bit of label and calling removePublication again with null and
 * itself.
 */
package app.publication;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateStateMachine6 extends ContinuationImpl {
    public Object result;
    public int label;
    public final PublicationRepository owner;

    public DelegateStateMachine6(PublicationRepository publicationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = publicationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.removePublication(null, this);
    }
}
