package app.reader

/**
 * What the reader view model hands its screen once, through its side effect channel.
 */
object BookReaderContract {

    /** A one-off effect for the reader screen. */
    sealed interface SideEffect {
        /** Leave the reader for [destination]. */
        data class Navigate(val destination: NavigationDestination) : SideEffect
    }

    /** Where the reader screen goes when it is left. */
    sealed interface NavigationDestination {
        /** Back to the screen the reader was opened from. */
        data object Back : NavigationDestination
    }
}

/** A side effect of the reader, under the name its bound callbacks cast to. */
typealias ReaderGoToSideEffect = BookReaderContract.SideEffect

/** Sent once the opened reader is ready while its tutorial has not been done yet. */
data object ReaderFinished : BookReaderContract.SideEffect
