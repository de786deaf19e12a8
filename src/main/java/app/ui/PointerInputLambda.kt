/*
 * Runs the gesture handling picked by id on the pointer input scope, with callable cast to the
 * type that branch needs, so a callable of the wrong type fails with a ClassCastException at the
 * cast. Each branch builds its handler objects around that one callable and hands them, together
 * with the scope, to one of three drivers: a block run through coroutineScope, a per-gesture block
 * given to GestureLoops.repeatEachGesture, or TapGestures.detect. Any id other than 0 through 6
 * falls through to the InputTarget branch.
 */
package app.ui

import app.reader7.ActionDispatcher2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.coroutine.ZipErrorCode
import app.tasks.TaskCoroutine
import controls.PointerLoop
import controls.PressHandler
import controls.TapHandler
import controls.TapTarget
import core.MotionTracker
import detection.GestureLoopLambda
import dragging.DragDeltaHandler
import gestures.DragStartHandler
import gestures.DragStopHandler
import gestures.DraggableGestureLoop
import gestures.DraggableNode
import gestures.GestureLoops
import gestures.TapGestures
import input.InputTarget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import layout.Coordinates
import menu.ContextMenuNode
import nodes.NodeLookup
import text.DragCallback
import text.DragNode
import text.DragPressLambda
import text.GestureLoop
import text.GestureState
import textfield.FieldState

/** Pointer input handler whose gesture handling is selected by [id]. */
class PointerInputLambda(
    val callable: Any?,
    val id: Int
): PointerInputEventHandler {
    /**
     * invoke is an extension on PointerInputScope, so the scope passed to every helper below is
     * this.
     */
    override suspend fun PointerInputScope.invoke() {
        when (id) {
            0 -> {
                coroutineScope(TaskCoroutine(this, callable as ZipErrorCode, null, 9))
            }

            1 -> GestureLoops.repeatEachGesture(
                this,
                GestureLoop(callable as GestureState, null, 0)
            )

            2 -> {
                val node = callable as DragNode
                // The start callback is built only when the node is enabled and has a handle;
                // otherwise null goes in its slot, while the end callback is always built.
                val startCallback = if (node.enabled && node.handle != null) DragCallback(node, 0) else null
                val pressLambda = DragPressLambda(node, null)
                val endCallback = DragCallback(node, 1)
                val defaultPress = TapGestures.defaultPress
                coroutineScope(
                    GestureLoopLambda(this, pressLambda, startCallback, null, endCallback, null, 2)
                )
            }

            3 -> {
                // One tracker is shared by the start handler, the pointer callback and the delta
                // handler, so all three see the same motion history.
                val tracker = MotionTracker()
                val lastPosition = Ref.LongRef()
                val node = callable as DraggableNode
                // lastPosition is set to the node's position in the root before the loop starts,
                // so the delta handler, which holds the same ref, has a start value from the first
                // event.
                lastPosition.element = Coordinates.positionInRoot(NodeLookup.requireCoordinates(node))
                val startHandler = DragStartHandler(0, node, tracker)
                val pointerCallback = PointerCallback(tracker, this, node, 5)
                // The two DragStopHandler instances differ only in their second argument, 0 here
                // and 1 for the one passed in the cancel position.
                val stopHandler = DragStopHandler(node, 0)
                val cancelHandler = DragStopHandler(node, 1)
                val deltaHandler = DragDeltaHandler(node, lastPosition, tracker, 1)
                coroutineScope(
                    DraggableGestureLoop(
                        this,
                        node,
                        startHandler,
                        pointerCallback,
                        stopHandler,
                        cancelHandler,
                        deltaHandler,
                        null
                    )
                )
            }

            4 -> {
                val tapTarget = callable as TapTarget
                TapGestures.detect(
                    this,
                    PressHandler(tapTarget, null),
                    TapHandler(tapTarget, 2)
                )
            }

            5 -> {
                coroutineScope(PointerLoop(this, callable as FieldState, null, 12))
            }

            6 -> {
                // Wraps the node's tryShowContextMenu as an action object, which the per-gesture
                // block below receives.
                val showContextMenu = ActionDispatcher2(
                    1,
                    callable as ContextMenuNode,
                    ContextMenuNode::class.java,
                    "tryShowContextMenu",
                    "tryShowContextMenu-k-4lQ0M(J)V",
                    0,
                    27
                )
                // The block is run again for each gesture, so the context menu check repeats for
                // every new gesture.
                GestureLoops.repeatEachGesture(
                    this,
                    ReaderSuspendLambda(1, showContextMenu, null)
                )
            }

            else -> GestureLoops.repeatEachGesture(
                this,
                GestureHandlerLambda(callable as InputTarget, null, 3)
            )
        }
    }
}
