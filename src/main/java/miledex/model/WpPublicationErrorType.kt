package miledex.model

/** Why a web publication could not be loaded; [errorType] is the error type that the exception reports. */
enum class WpPublicationErrorType(val errorType: String) {
    PARSE_ERROR("PARSE_ERROR"),
    INVALID_RESOURCE_URL("INVALID_RESOURCE_URL"),
    MANIFEST_NOT_FOUND("MANIFEST_NOT_FOUND"),
}
