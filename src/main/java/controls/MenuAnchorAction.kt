package controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Opens a drop-down menu at the pressed position: [anchor] takes the position, [visible] turns on. */
class MenuAnchorAction(
    private val anchor: MutableState<Offset>,
    private val visible: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    /** The settings' selector row hands on its measured size, not a position: the menu then opens at the row. */
    override fun invoke(position: Any?) {
        anchor.value = position as? Offset ?: Offset.Zero
        visible.value = true
    }
}
