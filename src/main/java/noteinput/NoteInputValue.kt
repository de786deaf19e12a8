package noteinput

import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.text.input.TextFieldValue

/** The note sheet's text input: a text field value, saved with its text and selection. */
object NoteInputValue {
    @JvmField
    val saver: Saver<TextFieldValue, Any> = TextFieldValue.Saver
}
