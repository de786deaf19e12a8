/*
 * A coroutine body that writes scrollPaddingPx into a SliderState unless the shared
 * scrollSuspended flag is true. It finishes in one step without suspending and returns Unit
 * directly. create makes a fresh copy holding the same captured state, and invoke chains create
 * and then invokeSuspend.
 */
package app.pager;

import app.ui3.UiHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScrollSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.material3.SliderState pagerState;
    public final float scrollPaddingPx;
    public final androidx.compose.runtime.MutableState scrollSuspended;

    public ScrollSuspendTask(androidx.compose.material3.SliderState pagerState, float f, androidx.compose.runtime.MutableState j1Var, Continuation continuation) {
        super(2, continuation);
        this.pagerState = pagerState;
        this.scrollPaddingPx = f;
        this.scrollSuspended = j1Var;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        float f = this.scrollPaddingPx;
        androidx.compose.runtime.MutableState j1Var = this.scrollSuspended;
        // The CoroutineScope argument is ignored; only the continuation differs between copies.
        return new ScrollSuspendTask(this.pagerState, f, j1Var, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollSuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        // The flag is read when the body runs, not when the task is created. A change made after
        // launch therefore still prevents the write.
        if (!((Boolean) this.scrollSuspended.getValue()).booleanValue()) {
            this.pagerState.setValue(this.scrollPaddingPx);
        }
        return Unit.INSTANCE;
    }
}
