package message

/** A note as the sheet's note actions hand it on. */
typealias Message = app.notes.NoteItem
