package highlight

import androidx.compose.runtime.MutableState

/**
 * The note dialog's colour pick (kind 3): the picked colour becomes the chosen one in
 * [colorState]. [modeState] is the dialog's mode, which the pick leaves as it is.
 */
class ColorSelectionHandler(
    @Suppress("unused") private val modeState: MutableState<Any?>,
    private val colorState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(color: Any?) {
        if (kind != 3) throw IllegalArgumentException("ColorSelectionHandler kind $kind is not in this build")
        colorState.value = color as NoteColor
    }
}
