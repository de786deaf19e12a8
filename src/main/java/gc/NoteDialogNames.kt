package gc

/** The note dialog's mode (a new note on a selection, or an existing note), under the obfuscated name the reader's annotation sheet takes it by. */
typealias r_2 = app.notes.NoteMode
