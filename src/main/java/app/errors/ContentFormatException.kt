package app.errors

/**
 * Content is not in the format it was read as; [reason], when given, tells what failed.
 */
class ContentFormatException(message: String, val reason: ExceptionCause?) : Exception(message, reason?.exception)
