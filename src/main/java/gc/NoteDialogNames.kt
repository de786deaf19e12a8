package gc

/** The note dialog's mode (a new note on a selection, or an existing note), under the obfuscated name the reader's annotation sheet takes it by. */
typealias r_2 = app.notes.NoteMode

/** The note dialog's mode for a new note on the selected text. */
typealias n_2 = app.notes.CreateMode

/** The reader's notes on the page, handed to the note sheet beside its handlers. */
typealias w_2 = notes.NoteController
