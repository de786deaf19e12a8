package app.database

/** A file state row of a publication; the same as [FileStateEntity]. */
typealias FileStateEntityAndDownload = FileStateEntity
