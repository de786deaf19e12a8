package app.filesystem

import app.error.PublicationFailure

/** A file of the publication could not be used; [exception] is what the file system threw. */
sealed class FileSystemError(
    private val message: String,
    val exception: Throwable,
) : PublicationFailure {
    override fun getMessage(): String = message

    override fun getCause(): PublicationFailure? = null
}

/** The file does not exist. */
class FileNotFoundError(exception: Throwable) : FileSystemError("File not found.", exception)

/** The app may not read the file. */
class FileForbiddenError(exception: Throwable) : FileSystemError("You are not allowed to access this file.", exception)

/** The file system failed in a known way. */
class FileUnknownError(exception: Throwable) : FileSystemError("An unknown error occurred.", exception)

/** The file system failed in a way that was not foreseen. */
class FileUnexpectedError(exception: Throwable) : FileSystemError("An unexpected error occurred.", exception)
