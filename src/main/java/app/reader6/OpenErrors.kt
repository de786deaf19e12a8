package app.reader6

/** The engine already has the publication open; the reader can be shown as it is. */
data object PublicationAlreadyLoaded : ReaderOpenError()

/** The publication could not be opened because no user is signed in. */
data object UserNotAuthenticatedError : ReaderOpenError()

/** The publication could not be opened for a reason with no text of its own. */
data object GenericOpenError : ReaderOpenError()

/** The open-error classifier under the name the engine's error callbacks use. */
typealias PublicationLoadError = FileErrorClassifier

/** The open failures under the names the publication opener reports them by. */
typealias PublicationOpenError = ReaderOpenError

typealias PublicationFileNotFound = FileNotFoundError

typealias PublicationOpenFailed = FileOpenFailedError

/** No account id to open the reading session with: no user is signed in. */
typealias MissingSessionToken = UserNotAuthenticatedError

/** The book the reader opens, under the name the publication opener takes it by. */
typealias BookFile = ReaderBook

/** The open failure whose message the reader shows before staying open: no user is signed in. */
typealias ReaderLoadError = UserNotAuthenticatedError
