package app.library.download

import app.model.Publication2

/**
 * Data that is needed on the library page
 */
data class LibraryData(
    val publications: List<Publication2>,
    val collections: List<Any>,
    val isFetching: Boolean,
) {
    /**
     * Empty so that extensions can be declared on LibraryData.Companion.
     */
    companion object
}
