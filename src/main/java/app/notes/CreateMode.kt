/*
 * Note mode for writing a new note about a selected span of text.
 */
package app.notes

import app.reader6.SelectedText

data class CreateMode(val noteSelectedText: SelectedText) : NoteMode()
