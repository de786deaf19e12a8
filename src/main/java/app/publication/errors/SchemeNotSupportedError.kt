package app.publication.errors

import app.error.PublicationFailure

/** The publication's address uses a scheme the app cannot open, such as one that is neither file nor http(s). */
class SchemeNotSupportedError(val scheme: String, cause: PublicationFailure? = null) :
    PublicationError2("Scheme $scheme is not supported.", cause)

/** The same error under the name the reader repository reports an unreachable asset by. */
typealias AssetUnavailableError = SchemeNotSupportedError
