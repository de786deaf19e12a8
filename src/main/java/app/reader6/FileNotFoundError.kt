package app.reader6

/**
 * Reader-open error carrying a path, printed with a FileNotFound label.
 */
data class FileNotFoundError(val path: String) : ReaderOpenError() {
    override fun toString() = "FileNotFound(path=$path)"
}
