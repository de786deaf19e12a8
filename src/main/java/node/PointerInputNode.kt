package node

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import pointer.EventPass
import pointer.PointerEvent

/** A modifier node that receives pointer input, with the event wrapped and the node's size packed in a Long. */
interface PointerInputNode : PointerInputModifierNode {
    fun onPointerEvent(pointerEvent: PointerEvent, pass: EventPass, bounds: Long)

    override fun onPointerEvent(
        pointerEvent: androidx.compose.ui.input.pointer.PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize,
    ) = onPointerEvent(PointerEvent(pointerEvent), pass, (bounds.width.toLong() shl 32) or (bounds.height.toLong() and 0xffffffffL))
}
