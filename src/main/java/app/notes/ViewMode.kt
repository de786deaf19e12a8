package app.notes

/**
 * A d_2 event turns this into EditMode with the same noteItem.
 */
data class ViewMode(val noteItem: NoteItem) : NoteMode()
