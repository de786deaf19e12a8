package gestures

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Compose's detectDragGestures as the app's Java gesture handlers call it: with the continuation
 * passed in and a mask of the callbacks left to their defaults (bit 0 the drag start, bit 1 the
 * drag end; the cancel callback always keeps its default). Returns COROUTINE_SUSPENDED while the
 * detection runs.
 */
object DragGestures {
    @JvmStatic
    fun detect(
        scope: PointerInputScope,
        onDragStart: ((Offset) -> Any?)?,
        onDragEnd: (() -> Any?)?,
        onDrag: (PointerInputChange, Offset) -> Any?,
        completion: Continuation<Unit>,
        defaults: Int,
    ): Any? {
        val start: (Offset) -> Unit = { if (defaults and 1 == 0) onDragStart?.invoke(it) }
        val end: () -> Unit = { if (defaults and 2 == 0) onDragEnd?.invoke() }
        val block: suspend () -> Unit = { scope.detectDragGestures(start, end, {}) { change, amount -> onDrag(change, amount) } }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
