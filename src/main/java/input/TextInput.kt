package input

// androidx.compose.ui.text.input under the names the first commit uses.

/** TextFieldValue: the note field's text with its selection. */
typealias NoteTextState = androidx.compose.ui.text.input.TextFieldValue

/** TextFieldValue. */
typealias FieldValue = androidx.compose.ui.text.input.TextFieldValue

/** TextInputSession. */
typealias InputSession = androidx.compose.ui.text.input.TextInputSession
