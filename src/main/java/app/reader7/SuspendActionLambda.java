/*
 * Suspend lambda of arity two that calls ProgressController.update on its controller once and then
 * completes with Unit. The which value, from 0 to 7, picks a switch branch, and every branch does
 * the same work. invoke builds a fresh copy through create, with the same controller and which,
 * and runs that copy's invokeSuspend. Because of this, one instance can be launched again and
 * again without carrying state between runs.
 */
package app.reader7;

import app.coroutine2.Continuation;
import callbacks.Function2;
import coroutines.CoroutineScope;
import data.types.Unit;
import progress.ProgressController;
import results.ResultKt;

public final class SuspendActionLambda extends continuations.SuspendLambda implements Function2 {
    public final int which;
    public final ProgressController controller;

    /**
     * The 2 passed to super is the arity, matching the two parameters of invoke.
     */
    public SuspendActionLambda(ProgressController carouselEffectHandler, Continuation continuation, int which) {
        super(2, continuation);
        this.which = which;
        this.controller = carouselEffectHandler;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A which value above 7 or below 0 falls to the default branch and becomes 7 in the copy.
        // For example, which 9 yields a copy with which 7, and it behaves the same because every
        // branch does identical work.
        switch (this.which) {
            case 0: return new SuspendActionLambda(this.controller, completion, 0);
            case 1: return new SuspendActionLambda(this.controller, completion, 1);
            case 2: return new SuspendActionLambda(this.controller, completion, 2);
            case 3: return new SuspendActionLambda(this.controller, completion, 3);
            case 4: return new SuspendActionLambda(this.controller, completion, 4);
            case 5: return new SuspendActionLambda(this.controller, completion, 5);
            case 6: return new SuspendActionLambda(this.controller, completion, 6);
            default: return new SuspendActionLambda(this.controller, completion, 7);
        }
    }
    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument must be a CoroutineScope and the second a Continuation, otherwise the
        // casts throw. The scope is passed to create but is not kept by the copy.
        switch (this.which) {
            case 0: return ((SuspendActionLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1: return ((SuspendActionLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2: return ((SuspendActionLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3: return ((SuspendActionLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4: return ((SuspendActionLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5: return ((SuspendActionLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 6: return ((SuspendActionLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default: return ((SuspendActionLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }
    @Override
    public final Object invokeSuspend(Object value) {
        // Each branch first calls throwOnFailure, so a failure carried in value is thrown before
        // update runs. It then calls update once and returns Unit, finishing in a single step.
        switch (this.which) {
            case 0:
                intrinsics.CoroutineSingletons intrinsics1 = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(value);
                ProgressController.update(this.controller);
                return Unit.INSTANCE;
            case 1:
                intrinsics.CoroutineSingletons intrinsics2 = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(value);
                ProgressController.update(this.controller);
                return Unit.INSTANCE;
            case 2:
                intrinsics.CoroutineSingletons intrinsics3 = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(value);
                ProgressController.update(this.controller);
                return Unit.INSTANCE;
            case 3:
                intrinsics.CoroutineSingletons intrinsics4 = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(value);
                ProgressController.update(this.controller);
                return Unit.INSTANCE;
            case 4:
                intrinsics.CoroutineSingletons intrinsics5 = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(value);
                ProgressController.update(this.controller);
                return Unit.INSTANCE;
            case 5:
                intrinsics.CoroutineSingletons intrinsics6 = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(value);
                ProgressController.update(this.controller);
                return Unit.INSTANCE;
            case 6:
                intrinsics.CoroutineSingletons intrinsics7 = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(value);
                ProgressController.update(this.controller);
                return Unit.INSTANCE;
            default:
                intrinsics.CoroutineSingletons intrinsics8 = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(value);
                ProgressController.update(this.controller);
                return Unit.INSTANCE;
        }
    }
}
