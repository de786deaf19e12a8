package app.library

/**
 * One-off events of the library screen.
 */
sealed interface LibraryEvent

/** Leave the current library screen. */
data object NavigateBackEvent : LibraryEvent

/** Tell the user there is no connection for what they asked. */
data object ShowConnectivityError : LibraryEvent

/** The library finished scanning. */
data object LibraryScanFinished : LibraryEvent
