package app.reader6

/**
 * Fallback reader-open error from FileErrorClassifier when no out-of-memory phrase matches,
 * including when the message is null.
 */
data class UnknownError(
        val errorType: String,
        val message: String?
) : ReaderOpenError() {
    override fun toString() = "Unknown(errorType=$errorType, message=$message)"
}
