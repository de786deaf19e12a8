package highlight

import androidx.compose.runtime.MutableState
import input.NoteTextState

/** The note field's change callback (kind 8): the typed value becomes the field's state in [textState]. */
class TextChangeHandler(private val textState: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind != 8) throw IllegalArgumentException("TextChangeHandler kind $kind is not in this build")
        textState.value = value as NoteTextState
    }
}
