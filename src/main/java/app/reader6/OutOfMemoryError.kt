package app.reader6

/**
 * Reader-open error that FileErrorClassifier returns when the message contains a known
 * out-of-memory phrase.
 */
data class OutOfMemoryError(
        val errorType: String,
        val message: String?
) : ReaderOpenError() {
    override fun toString() = "OutOfMemory(errorType=$errorType, message=$message)"
}
