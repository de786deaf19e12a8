package app.publication.api

/** The store's library service; the same as api.BookSource. */
typealias BookSource = api.BookSource
