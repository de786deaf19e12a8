package notes

/** The note the reader is managing, and how: the note sheet's mode, held in the reader state. */
typealias ManageNoteState = app.notes.NoteMode
