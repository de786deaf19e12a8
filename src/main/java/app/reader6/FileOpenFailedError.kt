package app.reader6

/**
 * Reader-open error carrying only a message, printed with a FileOpenFailed label.
 */
data class FileOpenFailedError(val message: String) : ReaderOpenError() {
    override fun toString() = "FileOpenFailed(message=$message)"
}
