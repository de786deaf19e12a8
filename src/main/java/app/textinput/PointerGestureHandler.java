/*
 * A pointer input handler that passes a PointerGestureBlock to y_2.k, built over the given scope
 * and tooltip state. The block variant is chosen from mode.
 */
package app.textinput;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import wk.y_2;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int mode;
    public final androidx.compose.material3.TooltipState gestureState;

    public PointerGestureHandler(androidx.compose.material3.TooltipState gestureState, int mode) {
        this.mode = mode;
        this.gestureState = gestureState;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // Mode 0 builds block variant 0. Any other mode builds variant 1, so modes such as 2 or 5
        // behave exactly like 1.
        switch (this.mode) {
            case 0:
                Object result = y_2.k(new PointerGestureBlock(scope, this.gestureState, null, 0), continuation);
                // When the call suspends, COROUTINE_SUSPENDED is returned as is so the coroutine
                // can resume later. Otherwise the result is replaced by Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            default:
                Object result2 = y_2.k(new PointerGestureBlock(scope, this.gestureState, null, 1), continuation);
                if (result2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result2 = Unit.INSTANCE;
                }
                return result2;
        }
    }
}
