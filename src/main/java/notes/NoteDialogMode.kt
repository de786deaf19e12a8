package notes

/** What the note sheet is doing: creating, viewing, editing or deleting a note. */
typealias NoteDialogMode = app.notes.NoteMode
