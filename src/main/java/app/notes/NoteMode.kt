package app.notes

/** What the note dialog is doing: creating, viewing, editing or deleting a note. */
sealed class NoteMode
