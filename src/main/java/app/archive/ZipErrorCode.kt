package app.archive

/** Why a ZIP archive could not be read; [errorType] is the type reported with the exception. */
enum class ZipErrorCode {
    END_OF_CENTRAL_DIRECTORY_SIGNATURE_NOT_FOUND,
    INVALID_CENTRAL_DIRECTORY_FILE_HEADER_SIGNATURE,
    INVALID_START_END_OFFSETS,
    MULTI_VOLUME_ZIP_UNSUPPORTED;

    val errorType: String get() = name
}
