package app.reader3

import app.publication.errors.ErrorMessage
import app.publication.errors.PublicationError2
import app.publication.errors.ReaderError
import com.evderio.reader.app.R

/** The message shown to the user for this error: the error's own one where it has one, else the unexpected-error text. */
internal fun mo.h_2.toErrorMessage(): ErrorMessage = when (this) {
    is PublicationError2 -> toUserMessage()
    is ReaderError -> c()
    else -> ErrorMessage(R.string.error_unexpected, arrayOf(), this)
}
