package notes

// The note models of app.notes, under the names the note dialog's task and the deep-link lambdas import them by.

/** A saved note. */
typealias NoteItem = app.notes.NoteItem

/** What the note sheet was opened for: creating a note from a selection or editing one. */
typealias NoteRequest = app.notes.NoteMode

/** Creating a note from the selected text. */
typealias CreateNoteRequest = app.notes.CreateMode

/** Editing a saved note. */
typealias EditNoteRequest = app.notes.EditMode

/** A note to save: its locator, text, colour, selected text and place in the book. */
typealias NewNote = app.notes.PrepareNote
