package app.errormessages

import app.errors.ReadError
import app.publication.errors.ErrorMessage
import app.publication.errors.PublicationError2
import app.publication.errors.PublicationSourceError2

/** The message shown for a publication error; see [PublicationError2.toUserMessage]. */
fun sourceErrorMessage(error: PublicationError2): ErrorMessage = error.toUserMessage()

/** The message shown when reading a publication's content failed with [error]. */
fun readErrorMessage(error: ReadError): ErrorMessage = PublicationSourceError2(error).toUserMessage()
