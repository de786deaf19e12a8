package d0;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** The tap gesture detectors under the obfuscated name the first commit calls them by. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class e3_2 {
    private e3_2() {
    }

    /**
     * detectTapGestures(onDoubleTap, onLongPress, onPress, onTap): bits 0 to 2 of {@code defaults}
     * leave onDoubleTap, onLongPress and onPress at their defaults; the callers give onTap.
     */
    public static Object d(PointerInputScope scope, Function3 onPress, Function1 onTap, Continuation continuation, int defaults) {
        Function3 press = (defaults & 4) != 0 || onPress == null ? NO_PRESS : onPress;
        return TapGestureDetectorKt.detectTapGestures(scope, null, null, press, onTap, continuation);
    }

    /** The default onPress: a press that does nothing. */
    private static final Function3 NO_PRESS = (pressScope, offset, pressContinuation) -> kotlin.Unit.INSTANCE;
}
