/*
 * A suspend lambda whose caseIndex picks one of three bodies, none of which suspends. Kind 10 sets
 * a search view model to loading. Kind 11 builds a ReaderDataLoader over an account view model and
 * passes it on to another call. Kind 14 asks for the notification permission. Calling invoke makes
 * a fresh instance through create and runs its invokeSuspend with Unit, so the whole run finishes
 * inside that call. The receiver is the only captured value, and each body casts it to its own
 * type.
 */
package app.ui;

import android.os.Build;
import androidx.activity.result.ActivityResultLauncher;
import app.flow2.AccountViewModel;
import app.flow2.ReaderDataLoader;

import app.search.SearchViewModel;
import app.ui3.UiHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


public final class DispatchingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This value is copied into every instance that create builds. Only 10, 11 and 14 have a body.
     */
    public final int caseIndex;
    /**
     * The receiver is not checked when the object is constructed. A receiver of the wrong type
     * throws ClassCastException in create or invokeSuspend.
     */
    public final Object receiver;

    /**
     * The arity 2 given to super matches Function2: one incoming value plus the continuation.
     * The bodies that no class starts moved aside, every line kept, to a class of their own in
     * this folder; any other index throws.
     */
    public DispatchingSuspendLambda(Object receiver, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance is built for each start, carrying over receiver and caseIndex. The
        // incoming value is dropped.
        switch (caseIndex) {
            // Each case casts the receiver to its kind's type, so a mismatch fails here, before
            // any body runs.
            case 10:
                return new DispatchingSuspendLambda((SearchViewModel) receiver, continuation, 10);
            case 11:
                return new DispatchingSuspendLambda((AccountViewModel) receiver, continuation, 11);
            case 14:
                return new DispatchingSuspendLambda((ActivityResultLauncher) receiver, continuation, 14);
            default:
                throw new IllegalArgumentException("No body of kind " + caseIndex);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (caseIndex) {
            case 10:
                // The value is cast to CoroutineScope even though create drops it, so any other
                // argument throws. The result of invokeSuspend is returned directly, and it is
                // Unit because no body suspends.
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((DispatchingSuspendLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                throw new IllegalArgumentException("No body of kind " + caseIndex);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (caseIndex) {
                case 10:
                    CoroutineSingletons coroutineSuspended11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    ((SearchViewModel) this.receiver).setLoading(true);
                    return Unit.INSTANCE;

                case 11:
                    CoroutineSingletons coroutineSuspended12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    AccountViewModel accountViewModel = (AccountViewModel) this.receiver;
                    wk.y_2.A(p5.i0_2.f(accountViewModel), null, null, new ReaderDataLoader(accountViewModel, null, 0), 3);
                    return Unit.INSTANCE;

                case 14:
                    CoroutineSingletons coroutineSuspended15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    UiHelpers.throwIfFailure(obj);
                    // On API levels below 33 this body does nothing and still returns Unit, since
                    // POST_NOTIFICATIONS is a runtime permission only from Android 13.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ActivityResultLauncher launcher = (ActivityResultLauncher) this.receiver;
                        launcher.launch("android.permission.POST_NOTIFICATIONS");
                    }
                    return Unit.INSTANCE;

            }

            // This line is reached only when caseIndex matches no case above. Because the
            // constructor does not check the index, the failure first appears here.
            throw new IllegalArgumentException("No body of kind " + caseIndex);
        } catch (Throwable undeclared) {
            // The catch also takes the IllegalArgumentException above. rethrow throws the same
            // object again without wrapping it.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased when the code runs, so any Throwable, checked or not, leaves
        // this method unchanged.
        throw (T) thrown;
    }
}
