package app.sync

/** Where a network check stands: still running or failed, on the first check or on a later one. */
enum class NetworkCheckStatus {
    INITIAL_CHECK_IN_PROGRESS,
    ONGOING_CHECK_IN_PROGRESS,
    INITIAL_CHECK_FAILED,
    ONGOING_CHECK_FAILED,
}
