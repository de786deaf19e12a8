/*
 * Publication error that takes the wrapped failure's message and that failure's own cause.
 */
package app.publication.errors

import app.error.PublicationFailure

class UnsupportedAssetError(cause: PublicationFailure) : PublicationError2(cause.message, cause.cause)
