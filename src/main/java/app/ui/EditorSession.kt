package app.ui

import androidx.compose.ui.text.AnnotatedString

/**
 * The text being edited and its cursor, as the delete-key commands of a text field read them:
 * [selection] is the packed selection range, whose low 32 bits are its end (the cursor).
 */
interface EditorSession {
    val content: AnnotatedString

    val selection: Long

    /** Where the word before the cursor starts, or null when there is none. */
    fun previousWordStart(): Int?

    /** Where the word after the cursor ends, or null when there is none. */
    fun nextWordEnd(): Int?

    /** Where the character before the cursor starts, or null at the start of the text. */
    fun previousCharacterStart(): Int?
}
