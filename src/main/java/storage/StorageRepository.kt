package storage

/** The app's resources and context, through which the library sync finds the downloads folder. */
typealias StorageRepository = app.resources.ResourceProvider
