package app.publication.errors

import mo.h_2

/** The publication could not be stored on the device, e.g. for lack of space; [cause] tells why. */
class StorageFailure(cause: h_2) : ImportError(cause)

/** The file's format could not be recognised or is not supported; [cause] tells why. */
class FormatFailure(cause: h_2) : ImportError(cause)

/** The import failed in a way that was not foreseen; [cause] tells how. */
class ImportUnexpectedError(cause: h_2) : ImportError(cause)

// The import errors under the names the reader's import flow matches them by.
typealias ImportDownloadError = NetworkFailure
typealias ImportReadError = LocalFailure
typealias ImportStateError = ImportCauseError
typealias ImportStorageError = StorageFailure
