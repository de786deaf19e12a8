/*
 * Turns pointer events into press and release interactions on interactionSource, keeping at most
 * one outstanding press in pressInteraction. In the Main pass, presses and releases are emitted
 * from coroutines launched on the node's scope. Cancellation and detach release synchronously with
 * tryEmit instead. interactionSource is lateinit, so it must be set before any event, cancellation
 * or detach reaches this node.
 */
package app.ui2

import events.ItemAdded
import events.ItemRemoved
import events.MutableEventFlow
import kotlinx.coroutines.launch
import modifier.ModifierNode
import node.PointerInputNode
import pointer.EventPass
import pointer.PointerEvent

class PressInteractionNode : ModifierNode(), PointerInputNode {

    lateinit var interactionSource: MutableEventFlow

    var pressInteraction: ItemAdded? = null

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: EventPass, bounds: Long) {
        if (pass == EventPass.Main) {
            // event type 4 emits the interaction, type 5 removes it
            when (pointerEvent.type) {
                4 -> coroutineScope.launch { emitPressInteraction() }

                5 -> coroutineScope.launch { emitReleaseInteraction() }
            }
        }
    }

    override fun onCancelPointerInput() {
        cancelPressInteraction()
    }

    override fun onDetach() {
        cancelPressInteraction()
    }

    suspend fun emitPressInteraction() {
        // A press while one is already held emits nothing.
        if (this.pressInteraction == null) {
            val interaction = ItemAdded()
            interactionSource.flow.emit(interaction)
            pressInteraction = interaction
        }
    }

    suspend fun emitReleaseInteraction() {
        pressInteraction?.let {
            interactionSource.flow.emit(ItemRemoved(it))
            pressInteraction = null
        }
    }

    fun cancelPressInteraction() {
        pressInteraction?.let {
            // The non-suspending emit lets this run from the plain callbacks; its result is
            // ignored and the press is cleared either way.
            interactionSource.tryEmit(ItemRemoved(it))
            pressInteraction = null
        }
    }
}
