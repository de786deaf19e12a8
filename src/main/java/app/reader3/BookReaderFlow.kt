/*
 * Drives the reader screen's book loading. loadBook reads the file state for hashFile,
 * importFromLocalStorage turns it into a book through readerRepository, and openBook opens the
 * publication and hands it to the engine through PublicationOpener, with BookLoadErrorHandler and
 * ReaderPublicationCallback as its handlers. Progress is kept in the shared state flow, whose
 * fileStateStatus moves from Fetching to Opening to Opened. Observers started by loadBook copy the
 * publication info and file state into that flow. engine and navigator must be set before openBook
 * runs, or the reader is closed. Failures are logged, sent to crashReporter or turned into an
 * ErrorMessage for onError, and a missing file or dependency closes the reader.
 */
package app.reader3

import android.util.Log
import reporting.CrashReporter
import app.errormessages.readErrorMessage
import app.errormessages.sourceErrorMessage
import app.errors.ReadError
import app.locator.SimpleLocatorData
import app.model.FileState
import app.publication.PublicationRepository
import app.publication.errors.ErrorMessage
import app.publication.errors.ImportDownloadError
import app.publication.errors.ImportFailure
import app.publication.errors.ImportReadError
import app.publication.errors.ImportSourceError
import app.publication.errors.ImportStateError
import app.publication.errors.ImportStorageError
import app.publication.errors.ImportUnexpectedError
import app.publication.errors.PublicationFailure
import app.publication.errors.PublicationSourceError
import app.reader.ReaderActionDispatcher
import app.reader.ReaderFinished
import app.reader.ReaderViewModelBinder
import app.reader.StateAction
import app.reader.state2.BookLoadState
import app.reader.state2.BookStatus
import app.reader.state2.Fetching
import app.reader.state2.Opened
import app.reader.state2.Opening
import app.reader.state2.Showing
import app.reader4.AccountIdProvider
import app.reader6.LcpBook
import app.reader6.ReaderBook
import app.reader6.ReaderRepository
import app.reader7.AnnotationCounter
import app.reader7.PublicationOpener
import app.reader7.SliderNavigation
import com.evderio.reader.book_reader_presentation.reader.domain.ReaderPosition
import app.readerstate.ReaderStateRepository
import mo.Failure
import mo.Success
import app.tutorial.TutorialFlag
import app.tutorial.TutorialRepository
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.evderio.reader.app.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The callbacks are invoked as functions: onProgress with the file state, onError with an
 * ErrorMessage, onFinished with ReaderFinished, and onClose and tutorialEnabled with no argument.
 */
class BookReaderFlow(
    private val readerStateRepository: ReaderStateRepository,
    private val readerRepository: ReaderRepository,
    private val publicationRepository: PublicationRepository,
    private val readingSessionTokenProvider: AccountIdProvider,
    private val tutorialRepository: TutorialRepository,
    private val tutorialEnabled: StateAction,
    val crashReporter: CrashReporter,
    val hashFile: String,
    internal val scope: CoroutineScope,
    private val onClose: StateAction,
    private val onError: ReaderViewModelBinder,
    private val onFinished: ReaderActionDispatcher,
    private val onProgress: ReaderViewModelBinder
) {

    /**
     * Starts in Fetching with the other fields empty or false. Every step below changes it only
     * through update with copy, so writes from the observers and the loading path replace only the
     * fields they name.
     */
    val state = MutableStateFlow(BookLoadState(Fetching.INSTANCE, null, null, false, null))
    /**
     * Read-only view for collectors; all writes go through state.
     */
    val readOnlyState = state.asStateFlow()

    // Decodes the reading positions that arrive as JSON; unknown keys are skipped.
    val readerUiState = Json { ignoreUnknownKeys = true }

    // The setter's JVM name differs from setPublication(ReaderPublication) below, which would clash with it.
    @set:JvmName("setPublicationValue")
    var publication: ReaderPublication? = null
    /**
     * Holds the last locator passed to savePosition.
     */
    var settings: SimpleLocatorData? = null

    /**
     * engine, view and navigator are set by fastReload, and view can also be set through
     * readerView. openBook closes the reader if engine or navigator is still null.
     */
    var engine: ReadingSystemEngine? = null
    var view: ReaderView? = null
    var navigator: SliderNavigation? = null

    // Names the reader screen uses for the members above.
    val errorReporter: CrashReporter get() = crashReporter
    var readerView: ReaderView?
        get() = view
        set(value) { view = value }

    /**
     * With replay 1, the last command is kept for a collector that subscribes later.
     */
    private val commands = MutableSharedFlow<ReaderCommand>(
        replay = 1,
    )

    init {

        scope.launch {
            commands.collect { command ->
                when (command) {
                    is ReaderCommand.Open -> {}
                }
            }
        }
    }

    /**
     * Loads the book of [hashFile]: reads its file state, hands it to [onProgress], imports and
     * opens it, then follows the publication and the file state. A missing file state or
     * identifier, or any failure, is reported and closes the reader.
     */
    suspend fun loadBook() {
        try {
            // findFileState gives null when nothing is stored for the hash. Both null cases below
            // close the reader without throwing, which leaves the catch for unexpected failures.
            val fileState = publicationRepository.findFileState(hashFile)
            if (fileState == null) {
                Log.e(TAG, "loadBook: FileState not found for hash=$hashFile")
                crashReporter.logWarning(
                    "BookReaderFlow: loadBook \u2014 FileState is null",
                    IllegalStateException("FileState not found for hash=$hashFile"),
                )
                closeReaderWithError()
                return
            }
            val identifier = fileState.identifier
            if (identifier == null) {
                Log.e(TAG, "loadBook: FileState has no identifier")
                crashReporter.logWarning(
                    "BookReaderFlow: loadBook \u2014 identifier is null",
                    IllegalStateException("FileState has no identifier for hash=$hashFile"),
                )
                closeReaderWithError()
                return
            }
            // The file state is stored before the import, so reopenBook and savePosition can use
            // it even if the import fails.
            state.update { it.copy(openedFileFormat = fileState) }
            onProgress(fileState)
            // Suspends until the file is loaded and openBook has run. An import failure goes to
            // handleError and does not throw, so the observers below still start.
            importFromLocalStorage(fileState)
            // Observation starts only after the book has been opened.
            observePublication(identifier)
            observeFileState(hashFile)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine running loadBook still stops with its
            // scope, rather than closing the reader as an error would.
            if (e is CancellationException) throw e
            Log.e(TAG, "loadBook: EXCEPTION", e)
            crashReporter.logWarning("BookReaderFlow: loadBook exception", e)
            closeReaderWithError()
        }
    }

    suspend fun importFromLocalStorage(file: FileState) {
        Log.d(TAG, "importFromLocalStorage: starting")
        // Runs on the IO dispatcher. The result is either a Failure or a Success, and the two
        // checks below handle each one.
        val result = withContext(Dispatchers.IO) { readerRepository.loadFileState(file) }
        if (result is Failure) {
            val error = result.value
            // Maps each import error type to a message. ImportReadError, ImportFailure and
            // ImportSourceError reuse the shared message builders, and any other type falls back
            // to the unexpected-error string.
            val message = when (error) {
                is ImportUnexpectedError -> ErrorMessage(R.string.error_unexpected, emptyArray(), error)
                is ImportDownloadError -> ErrorMessage(R.string.import_publication_download_failed, emptyArray(), error)
                is ImportReadError -> readErrorMessage(error.readError)
                is ImportFailure -> error.failure.toErrorMessage()
                is ImportSourceError -> sourceErrorMessage(error.source)
                is ImportStateError -> ErrorMessage(R.string.import_publication_inconsistent_state, emptyArray(), error)
                is ImportStorageError -> ErrorMessage(
                    R.string.publication_error_filesystem_insufficient_space,
                    emptyArray(),
                    error,
                )
                else -> ErrorMessage(R.string.error_unexpected, emptyArray(), error)
            }
            handleError(message)
        }
        if (result is Success) {
            val book = result.value
            // Opening covers the gap between the import and the open; openBook replaces it with
            // Opened on success.
            state.update { it.copy(fileStateStatus = Opening.INSTANCE) }
            openBook(book)
        }
    }

    suspend fun waitAndNotifyReady() {
        // If the tutorial is already done, the method returns without calling onFinished.
        val done = tutorialRepository.isReaderTutorialDone().value
        if (done) return
        // When tutorialEnabled answers true, the tutorial is marked done and onFinished is not
        // called. Otherwise, after an 800 ms pause, onFinished receives ReaderFinished.
        if (tutorialEnabled() as Boolean) {
            tutorialRepository.setReaderTutorialDone(TutorialFlag(true))
        } else {
            delay(800L)
            onFinished(ReaderFinished)
        }
    }

    /**
     * Each emission replaces openedPublication. The collection runs in scope until the scope is
     * cancelled, and calling this again starts a second collector.
     */
    fun observePublication(bookId: String) {
        publicationRepository.observePublicationInfoById(bookId)
            .onEach { value -> state.update { it.copy(openedPublication = value) } }
            .launchIn(scope)
    }

    /**
     * Null emissions are dropped, so openedFileFormat keeps the last known file rather than being
     * cleared. reopenBook relies on that value. A position set elsewhere (another device) goes to the
     * navigator of a shown book.
     */
    fun observeFileState(hash: String) {
        // Example: a file state with couchBaseFileStateId set and position P1 is passed to
        // ReaderStateCoroutine with mode 1. A later one that still has P1 is dropped by
        // distinctUntilChangedBy, and one with P2 passes again. Every non-null emission still
        // updates openedFileFormat.
        publicationRepository.observeFileStateByHash(hash)
            .filterNotNull()
            .onEach { file -> state.update { it.copy(openedFileFormat = file) } }
            // Only a position that the sync brought (applyChange links the document) and that changed goes on; the
            // library's new file state ("{}", linked to none) stays here.
            .filter { it.couchBaseFileStateId != null }
            .distinctUntilChangedBy { it.position }
            .onEach { file -> ReaderStateCoroutine(1, file.position, this).run() }
            .launchIn(scope)
    }

    /**
     * Saves [locator] as the book's position, with [progress] (the last one while unknown) and today as its last-opened
     * date; the sync takes it to the other devices. Kept in [settings], so that it does not move the reader when the
     * file state comes back.
     */
    suspend fun savePosition(locator: SimpleLocatorData, progress: Float?) {
        // Without an opened file state there is nothing to save into, so the call does nothing,
        // and settings is left unchanged.
        val file = state.value.openedFileFormat ?: return
        settings = locator
        // The position is stored as JSON holding only the locator's sourceUrl and selectors.
        val position = readerUiState.encodeToString(ReaderPosition.serializer(), ReaderPosition(locator.sourceUrl, locator.selectors))
        withContext(Dispatchers.IO) {
            // progress is truncated by toInt, so 42.9f becomes 42, and a null progress keeps
            // file.progress.
            readerRepository.saveFileState(file.copy(position = position, progress = progress?.toInt() ?: file.progress,
                dateLastOpened = System.currentTimeMillis()))
        }
    }

    fun closeReaderWithError() {
        Log.e(TAG, "closeReaderWithError: closing reader")
        // The repository state is reset before onClose is called.
        readerStateRepository.resetState()
        onClose()
    }

    fun reopenBook() {
        val current = state.value
        val format = current.openedFileFormat
        if (format == null) {
            closeReaderWithError()
            return
        }
        // Falls back to Fetching and hides the reader, then imports again from the stored file
        // state. The import is launched in scope, so this returns at once.
        state.update { it.copy(fileStateStatus = Fetching.INSTANCE, readerReadyToShow = false) }
        scope.launch {
            importFromLocalStorage(format)
        }
    }

    /**
     * Takes the same path as an error close: the state is reset and onClose is called.
     */
    fun closeReader() = closeReaderWithError()

    /** The state under the name the reader screen uses. */
    val mutableState: MutableStateFlow<BookLoadState> get() = state

    /**
     * Opens the already opened [book] again in a new reader [view], without importing it again: the
     * engine loads it as on a first open and the publication goes to [navigator].
     */
    suspend fun fastReload(engine: ReadingSystemEngine, book: ReaderBook, navigator: SliderNavigation, view: ReaderView) {
        this.engine = engine
        this.view = view
        this.navigator = navigator
        // Sets the status to Opened before the engine load, as openBook does after a successful
        // open.
        state.update { it.copy(fileStateStatus = Opened(book)) }
        // Uses the same opener, error handler and callback as openBook, so a fast reload and a
        // first open reach the engine the same way.
        PublicationOpener(engine, readingSessionTokenProvider).openPublication(
            book,
            BookLoadErrorHandler(this, 0),
            ReaderPublicationCallback(this, navigator, book),
        )
    }

    /**
     * Runs reopenBook, which imports the stored file state again.
     */
    fun reloadBook() = reopenBook()

    fun handleError(error: ErrorMessage) {
        Log.e(TAG, "handleError: $error")
        onError(error)
    }

    fun setPublication(publication: ReaderPublication) {
        this.publication = publication
        // Only the layout is copied into state; the publication itself stays in the field.
        state.update {
            it.copy(
                contentDocumentLayout = publication.sourcePublication.defaultLayout,
            )
        }
    }

    suspend fun openBook(value: LcpBook) {
        Log.d(TAG, "openBook: starting, mediaType=${value.mediaType}")
        val engine = this.engine
        val navigator = this.navigator

        // Both values must already be set, as fastReload does. Otherwise the warning records which
        // one is missing, for example engine=true, navigator=false, and the reader closes.
        if (engine == null || navigator == null) {
            val exception = IllegalStateException(
                "openBook: engine=${engine != null}, navigator=${navigator != null}"
            )
            Log.e(TAG, "openBook: engine/navigator is null, closing reader")
            crashReporter.logWarning(
                "BookReaderFlow: openBook — null dependency",
                exception,
            )
            closeReaderWithError()
            return
        }
        val result = withContext(Dispatchers.IO) { readerRepository.openPublication(value) }
        if (result is Failure) {
            val error = result.value
            val cause = error.cause
            // details walks two levels of causes for the log, and a missing level prints null.
            val details = buildString {
                append("openBook: readerRepository.open() FAILED: ")
                append(error.javaClass.name)
                append(", message='Could not open publication', causeClass=")
                append(cause?.javaClass?.name)
                append(", causeMessage='")
                append(cause?.message)
                append("', causeOfCauseClass=")
                append(cause?.cause?.javaClass?.name)
                append(", causeOfCauseMessage='")
                append(cause?.cause?.message)
                append("'")
            }
            Log.e(TAG, details)
            // This exception is built only for the crash report and is never thrown.
            val exception = RuntimeException(
                "readerRepository.open() failed: ${error.javaClass.simpleName}" +
                    ", cause=${cause?.javaClass?.simpleName}: ${cause?.message}",
            )
            crashReporter.logWarning(
                "BookReaderFlow: openBook — open failed, mediaType=${value.mediaType}",
                exception,
            )
            // Because this when is an expression with no else branch, it covers every subtype of
            // the open error type.
            val message = when (error) {
                is PublicationFailure -> error.failure.toErrorMessage()
                is PublicationSourceError -> {
                    // A ReadError (the source of a PublicationSourceError2) gets its specific
                    // message. Any other cause falls back to the restricted-publication message.
                    val readError = error.cause?.cause as? ReadError
                    if (readError != null) {
                        readErrorMessage(readError)
                    } else {
                        ErrorMessage(R.string.publication_error_restricted, emptyArray(), error)
                    }
                }
            }
            handleError(message)
        }
        if (result is Success) {
            val book = result.value
            Log.d(TAG, "openBook: opened OK, loading into engine")
            // From here on, restorePoint returns this book for reopening.
            state.update { it.copy(fileStateStatus = Opened(book)) }
            val opener = PublicationOpener(engine, readingSessionTokenProvider)
            opener.openPublication(
                book,
                BookLoadErrorHandler(this, 0),
                ReaderPublicationCallback(this, navigator, book),
            )
        }
    }

    /**
     * TAG is used by every Log call in the class.
     */
    private companion object {
        const val TAG = "BookReaderFlow"
    }
}

/** The book a reader that is opened or showing can be reopened from; null in any other status. */
fun BookStatus.restorePoint(): ReaderBook? = when (this) {
    is Opened -> readerBook
    is Showing -> readerBook
    else -> null
}
