package app.bookmarkcollection

/** The synced bookmark collection; the bookmark sync is the one. */
typealias BookmarkCollectionRepository = app.bookmark3.BookmarkSync
