package app.coroutines.publication

/** The synchronizer of the publication's highlights, as the sync module binds it. */
interface HighlightSynchronizer
