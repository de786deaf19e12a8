package app.notecollection

/** The synced note collection; the note sync is the one. */
typealias NoteCollectionRepository = app.auth.refresh.AnnotationCollection

/** The note sync, under the name the reader casts to. */
typealias NoteCollectionRepositoryImpl = app.auth.refresh.AnnotationCollection
