package app.notes

/** The note repository, under the name its callers in this package use. */
typealias NoteRepositoryImpl = app.storage3.NoteRepositoryImpl
