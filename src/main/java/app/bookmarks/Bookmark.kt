package app.bookmarks

/** The bookmark, under the name its callers in this package use. */
typealias Bookmark = app.model2.Bookmark
