/*
 * Keeps a name, a file state and a file name for HandleDownloadSuccessUseCase.handleSuccess across
 * suspension. Resuming re-enters handleSuccess and passes its outcome up either as the suspension
 * marker or wrapped in a Result.
 */
package app.library.download;

import app.model.FileState;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class ItemNameContinuation extends ContinuationImpl {
    public String name;
    public FileState fileState;
    public String fileName;
    public Object result;
    public int state;
    public final HandleDownloadSuccessUseCase owner;

    public ItemNameContinuation(HandleDownloadSuccessUseCase handleDownloadSuccessUseCase, ContinuationImpl completion) {
        super(completion);
        this.owner = handleDownloadSuccessUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.owner.handleSuccess(null, this);
        // The suspension marker must go up unwrapped so the caller knows the coroutine has paused
        // again; wrapping it would look like a finished value.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // a finished call yields the raw value, which is boxed back into a Result
        return new Result(outcome);
    }
}
