package app.highlightcollection

/** The synced highlight collection; the highlight sync is the one. */
typealias HighlightCollectionRepository = app.coroutines.publication.HighlightSyncer
