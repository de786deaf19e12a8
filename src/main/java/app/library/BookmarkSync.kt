package app.library

typealias BookmarkSync = app.database2.BookmarkSync
