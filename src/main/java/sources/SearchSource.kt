package sources

/** Where the library search screen's results come from. */
sealed interface SearchSource

/** The books of the user's library. */
data object LibrarySource : SearchSource
