package storage

/** The app's resources and context, through which the retriever checks the free space of its cache. */
typealias StorageSpace = app.resources.ResourceProvider
