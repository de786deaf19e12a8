/*
 * Publication error built from an ErrorInfo source, which getCause reports as the source itself
 * rather than its cause.
 */
package app.publication.errors

import app.error.PublicationFailure
import app.read.ErrorInfo

class PublicationSourceError2(
    val source: ErrorInfo,
) :
    PublicationError2(source.message, source.cause) {

    override fun getCause(): PublicationFailure? = source
}
