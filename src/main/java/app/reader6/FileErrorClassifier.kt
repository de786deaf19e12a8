package app.reader6

/**
 * Error classification utilities for file operations.
 */
object FileErrorClassifier {

    /**
     * Classifies an error as OutOfMemory or Unknown based on message content.
     */
    fun classify(errorType: String, message: String?): ReaderOpenError {
        // The match is a case-insensitive substring test. A null message never counts as
        // out-of-memory, and an empty list always gives UnknownError.
        val isOutOfMemory = ReaderOpenError.outOfMemoryMessages.any {
            message?.contains(it, ignoreCase = true) == true
        }
        return if (isOutOfMemory) {
            OutOfMemoryError(errorType, message)
        } else {
            UnknownError(errorType, message)
        }
    }
}
