package app.account

/**
 * The holder of the reader state, as the download use cases take it.
 */
interface AccountProvider {
    /** Clears the reader state, as when the reader is left. */
    fun resetState()
}
