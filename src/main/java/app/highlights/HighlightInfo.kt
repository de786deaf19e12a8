package app.highlights

/** The note dialog's mode (create, edit, delete) that the highlight colour row is shown in. */
typealias HighlightInfo = app.notes.NoteMode
