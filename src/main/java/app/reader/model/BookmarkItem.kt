package app.reader.model

/** The bookmark list item, under the name its callers in this package use. */
typealias BookmarkItem = app.bookmark2.BookmarkItem
