/*
 * Handles pointer input by passing the PointerInputScope, a new SwitchLambda3 wrapping onGesture,
 * and the continuation to e3_2.d. It then reduces that call's result to either the
 * coroutine-suspended marker or vj.j0_2.INSTANCE. kind only chooses the SwitchLambda3 code: 1 when
 * kind is 0, and 5 otherwise.
 */
package app.compose.lambda;

import app.ui.SwitchLambda3;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import d0.e3_2;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final int kind;
    public final kk.a_2 onGesture;

    public PointerInputHandler(int unusedPendingViolationListener, kk.a_2 predicate) {
        // The first constructor argument becomes kind.
        this.kind = unusedPendingViolationListener;
        this.onGesture = predicate;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope unusedParentScope, kotlin.coroutines.Continuation unusedWaitGroup) {
        switch (this.kind) {
            case 0:
                // The trailing 7 and the null argument are passed unchanged on both paths.
                Object parentScope = e3_2.d(unusedParentScope, null, new SwitchLambda3(1, this.onGesture), unusedWaitGroup, 7);
                Object finalPage = ak.a_2.COROUTINE_SUSPENDED;
                // Any result other than the suspended marker is replaced with vj.j0_2.INSTANCE.
                // The second test then returns INSTANCE, so the marker is returned only when
                // e3_2.d suspended.
                if (parentScope != finalPage) {
                    parentScope = vj.j0_2.INSTANCE;
                }
                if (parentScope != finalPage) {
                    return vj.j0_2.INSTANCE;
                }
                return parentScope;
            default:
                // This path is the same as case 0, apart from SwitchLambda3 code 5.
                Object waitGroup = e3_2.d(unusedParentScope, null, new SwitchLambda3(5, this.onGesture), unusedWaitGroup, 7);
                Object finalPage2 = ak.a_2.COROUTINE_SUSPENDED;
                if (waitGroup != finalPage2) {
                    waitGroup = vj.j0_2.INSTANCE;
                }
                if (waitGroup != finalPage2) {
                    return vj.j0_2.INSTANCE;
                }
                return waitGroup;
        }
    }
}
