package actions

import androidx.compose.runtime.MutableState
import app.notes.DeleteMode
import app.notes.EditMode
import app.notes.ViewMode

/**
 * The note dialog's footer actions; [kind] picks the one. 17 confirms the delete: hands the
 * DeleteMode's note to the delete callback in [first]. 19 cancels the delete and 20 asks to edit
 * the viewed note: both put EditMode with the same note into the mode state in [second].
 */
class ModeAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            17 -> (first as (Any?) -> Any?).invoke((second as DeleteMode).noteItem)
            19 -> (second as MutableState<Any?>).value = EditMode((first as DeleteMode).noteItem)
            20 -> (second as MutableState<Any?>).value = EditMode((first as ViewMode).noteItem)
            else -> throw IllegalArgumentException("ModeAction kind $kind is not in this build")
        }
    }
}
