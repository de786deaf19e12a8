/*
 * A suspendable two-argument block that either clears the shared enabled flag or calls z1.u_2.b on
 * the FocusRequester. invoke creates a fresh instance through create, which copies enabled,
 * controller and kind and stores invoke's first argument as scope. invoke then runs invokeSuspend
 * on that copy straight away. All four kind branches execute identical code in every method.
 * Because enabled is a MutableState shared by every copy, one run's reset is seen by the next run.
 * Exceptions from the controller call are caught and handed to UiHelpers.wrapFailure, whose return
 * value is discarded, and the method still returns j0_2.INSTANCE.
 */
package app.ui3;

import data.types.j0_2;

import java.util.List;

public final class ToggleRunner extends bk.i_2 implements kk.p {
    public final androidx.compose.runtime.MutableState enabled;
    public final androidx.compose.ui.focus.FocusRequester controller;
    /**
     * Not final because create assigns it after construction; an instance built directly through
     * the constructor keeps it null until then.
     */
    public Object scope;
    public final int kind;

    public ToggleRunner(androidx.compose.runtime.MutableState enabled, androidx.compose.ui.focus.FocusRequester controller, kotlin.coroutines.Continuation cont, int kind) {
        // Only cont reaches the superclass; enabled and controller are the same MutableState and
        // FocusRequester objects the caller passed in.
        super(2, cont);
        this.kind = kind;
        this.enabled = enabled;
        this.controller = controller;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation cont) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.MutableState e = enabled;
                androidx.compose.ui.focus.FocusRequester c = controller;
                // Each branch rebuilds with the literal kind it matched. The default branch passes
                // 3, so a kind of 7 becomes 3 in the copy, which behaves the same because every
                // branch is identical.
                ToggleRunner r = new ToggleRunner(e, c, cont, 0);
                r.scope = value;
                return r;
            }
            case 1: {
                androidx.compose.runtime.MutableState e = enabled;
                androidx.compose.ui.focus.FocusRequester c = controller;
                ToggleRunner r = new ToggleRunner(e, c, cont, 1);
                r.scope = value;
                return r;
            }
            case 2: {
                androidx.compose.runtime.MutableState e = enabled;
                androidx.compose.ui.focus.FocusRequester c = controller;
                ToggleRunner r = new ToggleRunner(e, c, cont, 2);
                r.scope = value;
                return r;
            }
            default: {
                androidx.compose.runtime.MutableState e = enabled;
                androidx.compose.ui.focus.FocusRequester c = controller;
                ToggleRunner r = new ToggleRunner(e, c, cont, 3);
                r.scope = value;
                return r;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        switch (kind) {
            case 0:
                // j0_2.INSTANCE is supplied as the first result, so the throwOnFailure check in
                // invokeSuspend sees that value rather than any earlier outcome.
                return ((ToggleRunner) create(value, (kotlin.coroutines.Continuation) cont)).invokeSuspend(j0_2.INSTANCE);
            case 1:
                return ((ToggleRunner) create(value, (kotlin.coroutines.Continuation) cont)).invokeSuspend(j0_2.INSTANCE);
            case 2:
                return ((ToggleRunner) create(value, (kotlin.coroutines.Continuation) cont)).invokeSuspend(j0_2.INSTANCE);
            default:
                return ((ToggleRunner) create(value, (kotlin.coroutines.Continuation) cont)).invokeSuspend(j0_2.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int k = kind;
        // Both fields are final, so reading them into locals once gives the same objects that
        // every branch would read directly.
        androidx.compose.ui.focus.FocusRequester c = controller;
        androidx.compose.runtime.MutableState e = enabled;
        switch (k) {
            case 0: {
                kotlinx.coroutines.CoroutineScope s = (kotlinx.coroutines.CoroutineScope) scope;
                // This check comes before enabled is touched, so the flag stays unchanged if it
                // does not return normally.
                UiHelpers.throwOnFailure(result);
                List images = TutorialKt.backgroundImages;
                // The first run only clears the flag; later runs call the controller.
                if (((Boolean) e.getValue()).booleanValue()) {
                    e.setValue(Boolean.FALSE);
                } else {
                    try {
                        // Only this call is inside the try, so exceptions from getValue or
                        // setValue above reach the caller unhandled.
                        z1.u_2.b(c);
                    } catch (Throwable ex) {
                        UiHelpers.wrapFailure(ex);
                    }
                }
                return j0_2.INSTANCE;
            }
            case 1: {
                kotlinx.coroutines.CoroutineScope s = (kotlinx.coroutines.CoroutineScope) scope;
                UiHelpers.throwOnFailure(result);
                List images = TutorialKt.backgroundImages;
                // Example: with enabled holding true, run one sets it to false and returns; run
                // two sees false and calls z1.u_2.b(c); every later run does the same until
                // something stores true again.
                if (((Boolean) e.getValue()).booleanValue()) {
                    e.setValue(Boolean.FALSE);
                } else {
                    try {
                        z1.u_2.b(c);
                    } catch (Throwable ex) {
                        UiHelpers.wrapFailure(ex);
                    }
                }
                return j0_2.INSTANCE;
            }
            case 2: {
                kotlinx.coroutines.CoroutineScope s = (kotlinx.coroutines.CoroutineScope) scope;
                UiHelpers.throwOnFailure(result);
                List images = TutorialKt.backgroundImages;
                if (((Boolean) e.getValue()).booleanValue()) {
                    e.setValue(Boolean.FALSE);
                } else {
                    try {
                        // A throw here does not change enabled, so the next run tries the
                        // controller call again.
                        z1.u_2.b(c);
                    } catch (Throwable ex) {
                        UiHelpers.wrapFailure(ex);
                    }
                }
                return j0_2.INSTANCE;
            }
            default: {
                kotlinx.coroutines.CoroutineScope s = (kotlinx.coroutines.CoroutineScope) scope;
                UiHelpers.throwOnFailure(result);
                List images = TutorialKt.backgroundImages;
                if (((Boolean) e.getValue()).booleanValue()) {
                    e.setValue(Boolean.FALSE);
                } else {
                    try {
                        // Whether the call succeeds or is caught, the method returns
                        // j0_2.INSTANCE, so callers get no failure signal from this path.
                        z1.u_2.b(c);
                    } catch (Throwable ex) {
                        UiHelpers.wrapFailure(ex);
                    }
                }
                return j0_2.INSTANCE;
            }
        }
    }
}
