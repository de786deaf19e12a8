/*
 * Note mode carrying one note, entered from DeleteMode or ViewMode on d_2.
 */
package app.notes

data class EditMode(val noteItem: NoteItem) : NoteMode()
