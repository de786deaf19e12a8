package controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Opens a drop-down menu at the pressed position: [anchor] takes the position, [visible] turns on. */
class MenuAnchorAction(
    private val anchor: MutableState<Offset>,
    private val visible: MutableState<Boolean>,
    private val kind: Int,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        anchor.value = position
        visible.value = true
    }
}
