/*
 * Runs one of many unrelated coroutine bodies chosen by an integer kind, so one SuspendLambda
 * subclass serves download lookups and saves, reader style updates, preference removals, state
 * publishing, file moves and blocking-task bridging. A caller invokes it with one argument and a
 * continuation; invoke builds a fresh copy through create, which either keeps the constructor's
 * input or replaces it with that argument, and then calls invokeSuspend on the copy. invokeSuspend
 * keeps no resume point: it rethrows a failed result and otherwise runs the chosen body from its
 * start. The bodies read only input and captured, so every cast in them must match the kind given
 * at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import android.util.Log
import androidx.compose.foundation.lazy.layout.m0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.session.legacy.b_2
import app.reader3.AnnotationStore
import app.annotation.support.AnnotationSupport
import app.auth2.AuthStateStore
import app.blocking.AwaitLambda
import app.chapters.Chapter
import app.db.DbManager
import app.crypto.Crypto
import app.database.DatabaseUtil
import app.deferred.DeferredCompletionLambda
import app.download2.DownloadRepositoryImpl
import app.download.db.DispatchLambda
import app.callbacks.DownloadStatusConverter
import app.callbacks.TransactionLambda
import app.database.DownloadEntity
import download.Download
import app.error.ErrorFactory
import app.files.FileWalker
import app.search3.ReaderSearchHighlighter
import app.image.load.SearchCoroutine
import app.coroutines.publication.HighlightSyncer
import app.interruptible.BlockingTask
import app.license.LicenseSession
import app.lifecycle.ConnectionHolder
import app.lifecycle.StateConnection
import app.media.FontFormat
import app.media.event.PlaybackEvent
import app.audio.MediaSessionController
import app.navigation.BackAction
import app.prefs.PreferenceEditor
import app.publications.Publication
import app.publications.PublicationListState
import app.range.ByteRange
import app.reader.settings.FontTypeDefault
import app.reader.settings.FontTypeDyslexic
import app.reader.settings.FontTypeSans
import app.reader.settings.FontTypeSerif
import app.reader.settings.FontWeightBold
import app.reader6.ReadingState
import app.reader.settings.TextAlignmentJustify
import app.reader.settings.TextAlignmentLeft
import app.reader.settings.TextAlignmentNone
import app.reader.settings.TextAlignmentRight
import app.reader.state2.BookReaderState
import app.reader.state2.NavigateBack
import app.reader.state.ReaderScreenState
import app.reader.state2.SearchEmpty
import app.pager.FontAssets
import app.pager.ReaderStateHolder
import app.readersearch.ReaderSearchState
import app.readingprefs.ReadingPreferencesStore
import app.resource.ResourceAccessError
import app.resource.ResourceOutOfMemory
import app.resource.file.FileAccessDenied
import app.resource.file.FileIoError
import app.resource.file.FileNotFound
import app.resource.FileResource
import app.resource.provider.ResourceProvider
import app.database2.PublicationListViewModel
import app.root.RootNavigateRoot
import app.root.RootNavigateTutorial
import app.database2.RootViewModel
import app.database2.RootViewState
import app.search.SearchViewModel
import app.search.model.SearchResult
import app.searchsession.SearchHolder
import app.session.CancellingPreviousLambda
import app.style.StyleBox
import app.style.StyleLength
import app.style.StyleLengthUnit
import app.swipe.SharedState
import app.swipe.SwipeTarget
import app.theme.ThemeRepository
import app.util.result.Outcome
import app.util.result.ThrowableError
import app.settings2.ViewerSettingsRepository
import app.prefs.VisibilityRepository
import com.telnetro.readingsystem.base.ContentBlockTree
import com.telnetro.readingsystem.base.PublicationStyleFontDefaults
import com.telnetro.readingsystem.base.PublicationStyleFontFace
import com.telnetro.readingsystem.base.PublicationStyleFontSet
import com.telnetro.readingsystem.base.PublicationStyleOptionsDefaultFontFamily
import com.telnetro.readingsystem.base.PublicationStyleTextAlignmentOptions
import com.telnetro.readingsystem.base.TextAlignment
import com.evderio.reader.account_domain.Account
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.readium.r2.navigator.R2BasicWebView

// Bodies of several two-argument suspend lambdas sharing one class: [kind] selects the body,
// [input] holds the lambda argument (or a captured value) and [captured] the captured value.
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal class DispatchingSuspendLambda(
    private val kind: Int,
    private var input: Any?,
    private val captured: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Builds the copy that invoke runs, passing on kind, input and captured. The listed kinds
     * ignore value because both of their values come from construction; every other kind stores
     * value as input, so for kind 0 the event being tested replaces whatever input the constructor
     * received.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val clone = DispatchingSuspendLambda(kind, input, captured, completion as Continuation<Any?>)
        when (kind) {
            // These kinds keep both values given at construction.
            2, 3, 4, 5, 6, 7, 9, 13, 16, 18, 20, 21, 22, 23, 26 -> Unit
            else -> clone.input = value
        }
        return clone as Continuation<Unit>
    }

    /**
     * Runs a fresh copy rather than this instance, so repeated calls never share the mutable input
     * field; kind 23 answers false here whatever its body returned.
     */
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        val outcome = (create(value, completion) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))
        return if (kind == 23) false else outcome
    }

    /**
     * The returned value is the lambda's result and its type depends on the kind: a Boolean, Unit,
     * a nullable Download, an Outcome, or whatever a delegated call returns.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()

        return when (kind) {

            // Acts as a predicate: true only for a SyncDone event whose sequence is not newer than
            // the captured event's. With a captured sequence of 5, a SyncDone of 4 or 5 gives
            // true, 6 gives false, and any other event type gives false.
            0 -> {
                val event = input as SyncEvent
                event is SyncDone && event.sequence <= (captured as SyncEvent).sequence
            }

            // Publishes the received results into the view model's UI state; update reapplies the
            // copy if another writer changed the state in between, and every other field of the
            // state is kept.
            1 -> {
                val results = input as List<SearchResult>
                (captured as SearchViewModel).uiState.update { state ->
                    state.copy(results = results)
                }
                Unit
            }

            // Looks up one download by its id through the database helper and maps the stored
            // entity field by field to a Download; a missing row gives null rather than an error.
            2 -> {
                val downloadDao = (input as DownloadRepositoryImpl).downloadDao as DownloadStatusConverter
                val downloadId = captured as String
                val entity = DatabaseUtil.performBlocking(
                    downloadDao.database, true, false,
                    DispatchLambda(0, downloadId, downloadDao)
                ) as DownloadEntity?
                entity?.let {
                    // All nine fields are copied one to one, so a field added to both types has to
                    // be added here and in kind 3.
                    Download(
                        fileStateId = it.fileStateId,
                        publicationId = it.publicationId,
                        progress = it.progress,
                        status = it.status,
                        startTime = it.startTime,
                        updateTime = it.updateTime,
                        isLcpFile = it.isLcpFile,
                        contentLength = it.contentLength,
                        notificationId = it.notificationId
                    )
                }
            }

            // Reverse of kind 2: turns the captured Download into an entity with the same nine
            // fields and hands it to the database helper wrapped in a TransactionLambda, with the
            // two flags swapped compared to the lookup.
            3 -> {
                val repo = (input as DownloadRepositoryImpl).downloadDao as DownloadStatusConverter
                val download = captured as Download
                val entity = DownloadEntity(
                    fileStateId = download.fileStateId,
                    publicationId = download.publicationId,
                    progress = download.progress,
                    status = download.status,
                    startTime = download.startTime,
                    updateTime = download.updateTime,
                    isLcpFile = download.isLcpFile,
                    contentLength = download.contentLength,
                    notificationId = download.notificationId
                )
                DatabaseUtil.performBlocking(
                    repo.database, false, true,
                    TransactionLambda(repo, entity, 0)
                )
                Unit
            }

            // Expands the selected chapter and marks every listed chapter id.
            4 -> {
                // Shared map from chapter id to a flag; the writes made directly in this body only
                // ever store true.
                val adjustingSet = captured as MutableMap<String, Boolean>
                val topLevel = input as List<Chapter>
                var selected: Chapter? = null
                // Stops at the first top-level chapter for which b_2.J is true, so at most one
                // chapter is passed on; an empty list or no match leaves selected null and skips
                // that step.
                for (chapter in topLevel) {
                    if (b_2.J(chapter)) {
                        selected = chapter
                        break
                    }
                }
                if (selected != null) {
                    b_2.g0(selected, adjustingSet, true)
                }
                // Runs after the selected chapter is handled, so every id from b_2.L ends up true
                // in the map whatever the earlier step wrote for it.
                for (id in b_2.L(topLevel)) {
                    adjustingSet[id as String] = true
                }
                Unit
            }

            // Reports the swipe direction once the swipe has left the settled position.
            5 -> {
                val dragState = (input as SharedState).dragState
                val value = (dragState.currentValueState as State<SwipeTarget>).value
                // Nothing is reported while the drag state's current value is still Settled.
                if (value != SwipeTarget.Settled) {
                    val onSwiped = captured as Function1<SwipeTarget, Unit>
                    var target = SwipeTarget.Settled
                    // The target follows the sign of the offset: positive gives StartToEnd,
                    // negative gives EndToStart, and zero or NaN reports Settled. An offset of
                    // -12.5 therefore reports EndToStart.
                    if (dragState.offset() != 0.0f && !dragState.offset().isNaN()) {
                        target = if (dragState.offset() > 0.0f) SwipeTarget.StartToEnd
                        else SwipeTarget.EndToStart
                    }
                    onSwiped.invoke(target)
                }
                Unit
            }

            6 -> {
                // Cancels the job kept in the highlighter in both branches, so an older search
                // does not keep running. A blank query, such as three spaces, shows the empty
                // state; any other query starts a SearchCoroutine whose job replaces the stored
                // one.
                val viewState = input as ReaderSearchHighlighter
                val query = captured as String
                if (query.isBlank()) {
                    viewState.job?.cancel()
                    viewState.viewState.invoke(SearchEmpty)
                } else {
                    viewState.job?.cancel()
                    viewState.job = viewState.scope.launch(block = SearchCoroutine(viewState, query, null))
                }
                Unit
            }

            // Applies the reader text settings to the reader view.
            7 -> {
                val holder = captured as ReaderStateHolder
                val uiState = input as BookReaderState
                // A None alignment sends no alignment options at all; every other alignment is
                // sent with CENTER as the first listed option and the matching alignment as the
                // second argument.
                val textAlignOpts = when (uiState.textAlignment) {
                    is TextAlignmentNone -> null
                    else -> PublicationStyleTextAlignmentOptions(
                        listOf(TextAlignment.CENTER),
                        when (uiState.textAlignment) {
                            TextAlignmentJustify -> TextAlignment.JUSTIFY
                            TextAlignmentLeft -> TextAlignment.LEFT
                            TextAlignmentRight -> TextAlignment.RIGHT
                            TextAlignmentNone -> TextAlignment.LEFT
                        }
                    )
                }
                // Only a non-default font type builds an embedded font set; the bold weight picks
                // the bold asset of the same family, so Serif with bold gives SourceSerif4Bold and
                // Sans without bold gives PublicSans.
                val fontSet = if (uiState.fontType != FontTypeDefault) {
                    val bold = uiState.fontWeight is FontWeightBold
                    val customFont = when (uiState.fontType) {
                        FontTypeSans -> if (bold)
                            FontAssets.PublicSansBold else FontAssets.PublicSans
                        FontTypeSerif -> if (bold)
                            FontAssets.SourceSerif4Bold else FontAssets.SourceSerif4
                        FontTypeDyslexic, FontTypeDefault -> if (bold)
                            FontAssets.OpenDyslexicBold else FontAssets.OpenDyslexic
                    }

                    // The media type comes from the asset path's extension, compared
                    // case-insensitively, so a path ending in .OTF maps to FONT_OTF; an
                    // unrecognised extension falls back to TTF.
                    val fontFormat = when {
                        customFont.assetPath.endsWith(".ttf", ignoreCase = true) -> FontFormat.FONT_TTF
                        customFont.assetPath.endsWith(".otf", ignoreCase = true) -> FontFormat.FONT_OTF
                        customFont.assetPath.endsWith(".woff", ignoreCase = true) -> FontFormat.FONT_WOFF
                        else -> FontFormat.FONT_TTF
                    }

                    val fontFace = PublicationStyleFontFace.fromAsset(
                        customFont.familyName,
                        mediaType = fontFormat,
                        assetPath = customFont.assetPath
                    )
                    val familyName = customFont.familyName
                    // The one family name fills all six default family slots, and the font set
                    // lists the single face built from the asset.
                    val fontDefaults = PublicationStyleFontDefaults(
                        familyName, familyName,
                        familyName, familyName,
                        familyName, familyName
                    )
                    PublicationStyleFontSet(fontDefaults, listOf(fontFace))
                } else null

                // Both are read before the options are replaced, so the new style options start
                // from the view's current ones.
                val existingOpts = holder.readerView.options.publicationStyleOptions
                val readerOptions = holder.readerView.options
                // Spacing and margins are sent as percentages; the page margin goes to the first
                // and third sides of the box and zero to the other two, so a margin of 5 gives 5%,
                // 0%, 5%, 0%. A custom font also switches the default family to SANS_SERIF, while
                // the default font type uses SERIF.
                val wordSpacing = StyleLength(uiState.wordSpacing, StyleLengthUnit.PERCENT)
                val letterSpacing = StyleLength(uiState.letterSpacing.toDouble(), StyleLengthUnit.PERCENT)
                val sideMargin = StyleLength(uiState.pageMargin.toDouble(), StyleLengthUnit.PERCENT)
                val otherSideMargin = StyleLength(uiState.pageMargin.toDouble(), StyleLengthUnit.PERCENT)
                val pageMargins = StyleBox(
                    sideMargin,
                    StyleLength(0.0, StyleLengthUnit.PERCENT),
                    otherSideMargin,
                    StyleLength(0.0, StyleLengthUnit.PERCENT)
                )
                // Settings not taken from the reader state keep their current values.
                val newOpts = existingOpts.copy(
                    if (uiState.fontType != FontTypeDefault)
                        PublicationStyleOptionsDefaultFontFamily.SANS_SERIF
                    else
                        PublicationStyleOptionsDefaultFontFamily.SERIF,
                    existingOpts.component2(),
                    fontSet,
                    uiState.fontScale,
                    letterSpacing,
                    uiState.lineSpacing,
                    pageMargins,
                    existingOpts.component8(),
                    existingOpts.component9(),
                    existingOpts.component10(),
                    textAlignOpts,
                    existingOpts.component12(),
                    wordSpacing
                )
                // Assigns a new options object built from the current one instead of changing it
                // in place, then asks the view to refresh with the new style.
                holder.readerView.options = (
                    readerOptions.copy(publicationStyleOptions = newOpts)
                )
                holder.readerView.refresh(true)
                Unit
            }

            8 -> {
                // Clears the single preference key owned by the captured store; kinds 10, 25 and
                // 28 do the same for other stores, and kind 15 clears three viewer keys.
                val obs = input as PreferenceEditor
                obs.remove((captured as ReadingPreferencesStore).key)
                Unit
            }

            // Deletes the stored highlight matching the captured reading state, but only when the
            // id provider yields an id; a null id ends the body without touching the database.
            9 -> {
                val mgr = input as AnnotationStore
                val idProv = mgr.currentIdProvider
                val uuidVal = idProv.invoke() as String?
                if (uuidVal == null) Unit
                else {
                    val highlightRepository = mgr.highlightRepository
                    val hl = AnnotationSupport.toHighlight(captured as ReadingState, uuidVal)
                    val collection = (highlightRepository as HighlightSyncer).getCollection()
                    // The document is looked up by the highlight's fileStateId, and when none is
                    // found nothing is deleted.
                    val doc = DbManager.getDocument(collection, hl.fileStateId)
                    if (doc != null) collection.deleteDocument(doc)
                    Unit
                }
            }

            10 -> {
                val obs = input as PreferenceEditor
                obs.remove((captured as VisibilityRepository).visibilityKey)
                Unit
            }

            11 -> {
                // Replaces the list state with one holding the received books; the compareAndSet
                // loop retries until no other writer changed the value between the read and the
                // write, and return leaves invokeSuspend with Unit.
                val books = input as List<Publication>
                val pubState = (captured as PublicationListViewModel).publicationsState
                while (true) {
                    val current = pubState.value
                    val published = PublicationListState(books)
                    if (pubState.compareAndSet(current, published)) return Unit
                }
            }

            12 -> {
                // Routes the root screen by sign-in state: a non-null account sets NavigateRoot
                // and null sets NavigateTutorial, each written with the same retrying
                // compareAndSet loop.
                val rootState = (captured as RootViewModel).rootState
                val account = input as Account?
                if (account != null) {
                    Log.d("DeepLinkFlow", "[RootVM] account = SIGNED IN (sub=${account.subject}) → NavigateRoot")
                    while (true) {
                        val current = rootState.value
                        val updated = RootViewState(RootNavigateRoot)
                        if (rootState.compareAndSet(current, updated)) break
                    }
                } else {
                    Log.d("DeepLinkFlow", "[RootVM] account = NULL (signed out / never signed in) → NavigateTutorial")
                    while (true) {
                        val current = rootState.value
                        val updated = RootViewState(RootNavigateTutorial)
                        if (rootState.compareAndSet(current, updated)) break
                    }
                }
                Unit
            }

            13 -> {
                // An empty input yields an empty array without asking the session for its key; any
                // Exception from fetching the key or decrypting becomes an Outcome.Failure built
                // by ErrorFactory instead of propagating.
                val bytes = input as ByteArray
                try {
                    if (bytes.isEmpty()) {
                        Outcome.Success(ByteArray(0))
                    } else {
                        val key = (captured as LicenseSession).api.key()
                        Outcome.Success(Crypto.decrypt(key, bytes))
                    }
                } catch (e: Exception) {
                    Outcome.Failure(ErrorFactory.create(e))
                }
            }

            // Runs the captured block on the scope's dispatcher and blocks until it has
            // completed, retrying the wait when the thread is interrupted.
            14 -> {
                val scope = input as CoroutineScope
                // The scope must carry a dispatcher in its context; otherwise the !! throws
                // NullPointerException before anything is launched.
                val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED starts the block on the calling thread until its first suspension,
                // after which it continues on the interceptor; the deferred is handed to the block
                // and is what the wait below watches.
                GlobalScope.launch(
                    interceptor,
                    CoroutineStart.UNDISPATCHED,
                    DeferredCompletionLambda(deferred, captured as SuspendLambda, null)
                )
                // An interrupt while waiting only restarts runBlocking; once the deferred is
                // complete the loop ends and its value is read without waiting again.
                while (!deferred.isCompleted) {
                    try {
                        return runBlocking(interceptor, AwaitLambda(deferred, null, 26))
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                deferred.getCompleted()
            }

            15 -> {
                val obs = input as PreferenceEditor
                val settings = captured as ViewerSettingsRepository
                // Clears the three viewer keys one after another with the same editor.
                obs.remove(settings.toolBarLabelsVisibleKey)
                obs.remove(settings.highlightBordersVisibleKey)
                obs.remove(settings.volumeButtonTurnPagesEnabledKey)
                Unit
            }

            16 -> {
                // Only logs the current navigation state and the simple class name of the start
                // destination; a null input throws at the !!.
                val navState = (captured as MutableState<RootViewState>).value.navigationState
                val startDest = input!!::class.simpleName
                Log.d("DeepLinkFlow", "[MainNav] navigationState=$navState, startDestination=$startDest")
                Unit
            }

            17 -> {
                val scope = input as CoroutineScope
                val holder = captured as ConnectionHolder
                val observer: m0_2 = holder.source
                // At or past INITIALIZED the holder is passed to the source's H; below it the
                // scope's whole context is cancelled, which also reaches this coroutine's job.
                if (observer.X()
                        .compareTo(StateConnection.INITIALIZED) >= 0
                ) {
                    observer.H(holder)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                Unit
            }

            18 -> {
                // Fires the back action only when the screen's pending navigation event is
                // NavigateBack; the event is read but not cleared here.
                val state = captured as MutableState<ReaderScreenState>
                if (state.value.navigationEvent is NavigateBack) {
                    (input as BackAction).invoke()
                }
                Unit
            }

            // Collects block texts until at least 70 characters are gathered.
            19 -> {
                val collector = captured as StringBuilder
                val root = input as ContentBlockTree
                for (child in root.contentBlocks) {
                    val text = child.textContent
                    // Blank blocks add nothing, and each kept text is followed by a space. The
                    // length check runs after appending, so the result can pass 70: blocks of 40
                    // and 50 characters give 92. Text already in the builder counts too.
                    if (text.isBlank()) continue
                    collector.append(text).append(" ")
                    if (collector.length >= 70) break
                }
                Unit
            }

            20 -> {
                val q = input as String
                val state = captured as MutableState<ReaderSearchState>
                // Writes only when the text differs, so receiving the current query again does not
                // produce a new state value.
                if (q != state.value.query.text) {
                    state.value = ReaderSearchState.withQuery(state.value, q)
                }
                Unit
            }

            // Delegates the range read to the provider and returns its result unchanged.
            21 -> {
                (input as ResourceProvider).load(captured as ByteRange)
            }

            22 -> {
                val file = input as FileResource
                val range = captured as ByteRange
                // Maps each failure of the range read to a typed Outcome. FileNotFoundException is
                // caught before IOException because it is a subclass, SecurityException means
                // access denied, other exceptions count as I/O errors, and OutOfMemoryError, an
                // Error rather than an Exception, gets its own failure type.
                try {
                    Outcome.Success(FileResource.readRange(file, range))
                } catch (e: FileNotFoundException) {
                    Outcome.Failure(ResourceAccessError(FileNotFound(e)))
                } catch (e: SecurityException) {
                    Outcome.Failure(ResourceAccessError(FileAccessDenied(e)))
                } catch (e: IOException) {
                    Outcome.Failure(ResourceAccessError(FileIoError(e)))
                } catch (e: Exception) {
                    Outcome.Failure(ResourceAccessError(FileIoError(e)))
                } catch (e: OutOfMemoryError) {
                    Outcome.Failure(ResourceOutOfMemory(ThrowableError(e)))
                }
            }

            23 -> {
                val wv = input as R2BasicWebView
                wv.listener
                false
            }

            24 -> {
                // Throws if the coroutine was cancelled before the event is applied.
                context.ensureActive()
                val event = input as PlaybackEvent
                val ctrl = captured as MediaSessionController
                // suppressPlay mirrors every event, so a later non-pausing event clears it again,
                // while only a pausing event calls pause.
                ctrl.suppressPlay = event.shouldPause
                if (event.shouldPause) {
                    ctrl.audioPlayerDelegate.pause()
                }
                Unit
            }

            25 -> {
                val obs = input as PreferenceEditor
                obs.remove((captured as ThemeRepository).key)
                Unit
            }

            // Moves a file, copying and deleting the source when renaming fails.
            26 -> {
                val srcFile = input as File
                val dstFile = captured as File
                // A successful rename finishes the move; renameTo reports failure by returning
                // false rather than throwing, for example when moving across file systems.
                if (srcFile.renameTo(dstFile))
                    Unit
                else {
                    try {
                        // If copying fails, the partial destination is deleted and the error
                        // rethrown, so the source is kept; the source is removed only after the
                        // copy has finished.
                        FileWalker.copyRecursively(srcFile, dstFile)
                    } catch (ex: Exception) {
                        dstFile.delete()
                        throw ex
                    }
                    srcFile.deleteRecursively()
                    Unit
                }
            }

            // Runs the task so that cancelling the coroutine interrupts the running thread.
            27 -> {
                val coro = (input as CoroutineScope).coroutineContext
                val task = captured as BlockingTask
                try {
                    // The ThreadState is bound to the coroutine's job, and clearInterrupt in
                    // finally runs whether the task returns or throws. The body's result is the
                    // task's own return value.
                    val threadState = ThreadState()
                    threadState.setup(coro.job)
                    try {
                        task.invoke()
                    } finally {
                        threadState.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }

            28 -> {
                val obs = input as PreferenceEditor
                // Clears the auth store's key in the same way as the other preference kinds.
                obs.remove((captured as AuthStateStore).key)
                Unit
            }

            // Starts a job replacing the previous one; reports false if another job was
            // registered meanwhile.
            else -> {
                val scope = input as CoroutineScope
                val holder = captured as SearchHolder
                // Takes the stored job out, leaving null in the slot, and passes it on to the
                // block of the new coroutine.
                val previous = holder.job.getAndSet(null) as Job?
                val jobRef = holder.job
                val child = scope.launch(
                    block = CancellingPreviousLambda(previous, holder, null, 20)
                )
                var success = true
                // Stores the new child only while the slot is still null; if another job was
                // stored meanwhile, the loop stops with false and leaves that job in place. The
                // launched child keeps running in either case, so two concurrent calls both start
                // a coroutine but only one becomes the stored job.
                while (!jobRef.compareAndSet(null, child)) {
                    if (jobRef.get() != null) {
                        success = false
                        break
                    }
                }
                success
            }
        }
    }
}
