package app.library2

/** The bookmark sync repository, under the name its callers in this package use. */
typealias BookmarkSync = app.bookmark3.BookmarkSync
