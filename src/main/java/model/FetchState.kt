package model

/** State of the library fetch. */
sealed interface FetchState {
    /** No fetch is running. */
    data object Idle : FetchState

    /** A fetch of the library is running. */
    data object Fetching : FetchState
}
