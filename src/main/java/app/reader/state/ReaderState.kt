package app.reader.state

/**
 * Whether a reader is open: [InitialReaderState] before anything happened, [EmptyReaderState]
 * after a reset, or the [Open] reader of a file.
 */
abstract class ReaderState

/** No reader has been opened or closed yet. */
data object InitialReaderState : ReaderState()

/** The reader state was reset. */
data object EmptyReaderState : ReaderState()

/** The open reader, under the name the download use cases give it. */
typealias OpenReader = Open

/** The reader holder's state, under the name the state holder gives it. */
typealias Reader2 = Reader

/** The reader state holder, under the name the account service takes it by. */
typealias AccountProvider = app.account.AccountProvider

/** The reader state, as the main screen's state holds it. */
typealias DownloadEvent = ReaderState

/** The reader state before anything happened, as the main screen starts with it. */
typealias NoState = InitialReaderState
