package app.storage3

/** The note repository; the same as [NoteRepository]. */
typealias NoteRepositoryImpl = NoteRepository
