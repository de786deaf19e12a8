package app.ui

import app.reader7.ActionDispatcher2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import gestures.GestureLoops
import menu.ContextMenuNode

/** Pointer input handler whose gesture handling is selected by [id]. */
class PointerInputLambda(
    val callable: Any?,
    val id: Int
): PointerInputEventHandler {
    /**
     * Each id expects callable of a matching type. A mismatched pair fails with ClassCastException
     * on the cast. The ids that no class creates moved aside to a class of their own in this folder.
     */
    override suspend fun PointerInputScope.invoke() {
        when (id) {
            6 -> {
                // The member is bound on the node and named both plainly and by its JVM signature
                // for the reference.
                val showContextMenu = ActionDispatcher2(
                    1,
                    callable as ContextMenuNode,
                    ContextMenuNode::class.java,
                    "tryShowContextMenu",
                    "tryShowContextMenu-k-4lQ0M(J)V",
                    0,
                    27
                )
                GestureLoops.repeatEachGesture(
                    this,
                    ReaderSuspendLambda(1, showContextMenu, null)
                )
            }

            else -> throw IllegalArgumentException("No pointer input handler of id $id")
        }
    }
}
