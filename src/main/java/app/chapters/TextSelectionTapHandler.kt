/*
 * Handles a tap in two stages. First, depending on selectionState.b(), it either passes the focus
 * requester to u_2.b or calls b() on a non-null toolbar. Then, only when b() is true and renderUi
 * is set, it either turns the tap position into a text offset or forwards the event to stateSetter
 * when the owner is Selection.
 */
package app.chapters

import app.ui.z1_2
import a2.e_2
import androidx.compose.runtime.l3_2
import f3.j0_2
import k3.i0_2
import k3.z_2
import app.selection.e0_2
import app.selection.r0_2
import v2.m3_2
import z1.u_2

// Tap handler: places the cursor at the tapped offset, or hands the tap to the selection handler while a selection is shown
class TextSelectionTapHandler(
    private val selectionState: r0_2,
    private val progressController: androidx.compose.ui.focus.FocusRequester,
    private val renderUi: Boolean,
    private val stateSetter: z1_2,
    private val resolveText: z_2,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        val tapEvent = input as e_2
        if (!selectionState.b()) {
            u_2.b(progressController)
        } else {
            val toolbar = selectionState.c
            if (toolbar != null) {
                (toolbar as m3_2).b()
            }
        }

        if (selectionState.b() && renderUi) {
            val ownerScope = selectionState.a()
            if (ownerScope != e0_2.Selection) {
                // Without a layout, the tap has no further effect.
                val layout = selectionState.d() ?: return Unit

                val position = tapEvent.a
                val v3WithUnits = selectionState.d
                val textState = selectionState.v

                val searchedOffset = resolveText.c(layout.b(position, true))
                // The new range starts and ends at the same offset, so an offset of 12 gives the
                // range 12 to 12.
                val newText = i0_2.a(v3WithUnits.b as i0_2, null, j0_2.b(searchedOffset, searchedOffset), 5)

                textState.invoke(newText)

                // Empty text leaves the mode unchanged; the range is still written.
                if (selectionState.a.a.b.length > 0) {
                    (selectionState.k as l3_2).value = e0_2.Cursor
                }
            } else {
                stateSetter.i(tapEvent)
            }
        }

        return Unit
    }
}
