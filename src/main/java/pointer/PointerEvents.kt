package pointer

import androidx.compose.ui.input.pointer.PointerEventType

/** The pass of a pointer event through the node tree (Compose's PointerEventPass). */
typealias EventPass = androidx.compose.ui.input.pointer.PointerEventPass

/**
 * A pointer event, its [type] numbered as Compose numbers its event types: 0 unknown, 1 press, 2 release,
 * 3 move, 4 enter, 5 exit, 6 scroll.
 */
class PointerEvent(val event: androidx.compose.ui.input.pointer.PointerEvent) {
    val type: Int
        get() = when (event.type) {
            PointerEventType.Press -> 1
            PointerEventType.Release -> 2
            PointerEventType.Move -> 3
            PointerEventType.Enter -> 4
            PointerEventType.Exit -> 5
            PointerEventType.Scroll -> 6
            else -> 0
        }
}
