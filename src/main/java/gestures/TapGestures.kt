package gestures

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Compose's detectTapGestures as the app's Java gesture handlers call it: with the continuation
 * passed in and a mask of the callbacks left to their defaults (bit 0 the double tap; the long
 * press and press callbacks always keep theirs). Returns COROUTINE_SUSPENDED while the detection runs.
 */
object TapGestures {
    @JvmStatic
    fun detect(
        scope: PointerInputScope,
        onDoubleTap: ((Offset) -> Any?)?,
        onTap: (Offset) -> Any?,
        completion: Continuation<Unit>,
        defaults: Int,
    ): Any? {
        val doubleTap: ((Offset) -> Unit)? = if (defaults and 1 != 0 || onDoubleTap == null) null else ({ onDoubleTap(it) })
        val block: suspend () -> Unit = { scope.detectTapGestures(onDoubleTap = doubleTap, onTap = { onTap(it) }) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
