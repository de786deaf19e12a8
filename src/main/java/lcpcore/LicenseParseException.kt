package lcpcore

/** Why a licence document could not be read. */
sealed class LicenseParseError

/** The licence bytes are not UTF-8 JSON. */
data object MalformedJson : LicenseParseError()

/** A field the licence needs is missing or malformed. */
data object InvalidLicense : LicenseParseError()

/** The licence's signature lacks its algorithm, certificate or value. */
data object InvalidSignature : LicenseParseError()

/** The document is not a licence document at all, with [message] and its [cause]. */
data class InvalidDocument(val message: String, val cause: Throwable?) : LicenseParseError()

/** Thrown when a licence document cannot be read, naming the [error]. */
class LicenseParseException(val error: LicenseParseError) : Exception(error.toString())
