package app.database2

/** The bookmarks DAO; the same as [BookmarkDao]. */
typealias AnnotationRepository = BookmarkDao
