package app.insets

/**
 * Drops the frames of [throwable]'s stack trace down to the last one in [className], so that the
 * trace starts at the caller of the helper that threw.
 */
internal fun sanitizeStackTrace(throwable: Throwable, className: String) {
    val stackTrace = throwable.stackTrace
    val last = stackTrace.indexOfLast { it.className == className }
    throwable.stackTrace = stackTrace.copyOfRange(last + 1, stackTrace.size)
}
