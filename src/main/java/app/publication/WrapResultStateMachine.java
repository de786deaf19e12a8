/*
 * Continuation for PublicationRepository.fetchPublications2 that, unlike a plain resume, wraps a
 * finished value in kotlin.Result before returning it.
 */
package app.publication;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.Result;

public final class WrapResultStateMachine extends ContinuationImpl {
    public Object result;
    public int label;
    public final PublicationRepository owner;

    public WrapResultStateMachine(PublicationRepository publicationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = publicationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object publications2 = owner.fetchPublications2(this);
        // The suspension marker is passed through unwrapped; any other returned value v comes back
        // as new Result(v).
        if (publications2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return publications2;
        }
        return new Result(publications2);
    }
}
