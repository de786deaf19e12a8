/*
 * Picks one pointer input task by kind and runs it against the same controller. Kind 0 goes
 * through the coroutine runner, kind 1 through the gesture runner. Every other kind builds a drag
 * gesture task from several callbacks and runs it through the gesture runner as well.
 */
package app.selection

import actions.ControllerAction
import coroutines.CoroutineRunner
import gestures.DragGestureTask
import gestures.GestureCallback
import gestures.GestureRunner
import gestures.GestureTask
import handles.CallbackAdapter
import handles.DefaultAction
import handles.HandleCallback
import pointer.TouchScope
import tasks.ScopeTask

/**
 * Runs the pointer input task chosen by [kind] for [controller] in [scope].
 */
suspend fun runSelectionTask(
    kind: Int,
    scope: TouchScope,
    controller: SelectionController
) {
    // Only 0 and 1 have their own branches, so any other value, negative ones included, falls to
    // the drag setup.
    when (kind) {
        0 ->
            CoroutineRunner.runInScope(ScopeTask(scope, controller, null, 9))
        1 ->
            GestureRunner.runGestures(scope, GestureTask(controller, null, 3))
        else -> {
            // The handle callback, the start and end selection callbacks and the cancel action are
            // all built on controller, so every drag event feeds back into that one controller.
            val handleCallback = HandleCallback(controller, 1)
            val startCallback = SelectionCallback(controller, 0)
            val endCallback = SelectionCallback(controller, 1)
            val cancelAction = ControllerAction(controller, 19)
            val gestureCallback = GestureCallback(handleCallback, 0)
            // The start callback reaches the drag task only through this adapter, while the end
            // callback is passed to it directly.
            val dragCallback = CallbackAdapter(2, startCallback)
            val defaultAction = DefaultAction(13)
            val ref = kotlin.jvm.internal.n0_2()
            GestureRunner.runGestures(
                scope,
                DragGestureTask(
                    defaultAction,
                    ref,
                    null,
                    gestureCallback,
                    cancelAction,
                    endCallback,
                    dragCallback,
                    null
                )
            )
        }
    }
}
