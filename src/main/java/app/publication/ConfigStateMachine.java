/*
 * Keeps the state of PublicationRepository.syncPublication across suspension, including the
 * FileState held in config, and re-enters that method when the coroutine resumes.
 */
package app.publication;

import app.model.FileState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigStateMachine extends ContinuationImpl {
    public FileState config;
    public Object result;
    public int label;
    public final PublicationRepository owner;

    public ConfigStateMachine(PublicationRepository publicationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = publicationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters syncPublication with null as its first argument and this object as the
        // continuation.
        return owner.syncPublication(null, this);
    }
}
