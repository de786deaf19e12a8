/*
 * Routes single-argument callbacks from the reader screen to methods on their bound receiver,
 * picking the target by the integer kind. Most kinds cast the receiver to BookReaderViewModel and
 * either change its state directly or launch a coroutine on the annotation controller's scope,
 * then return Unit without waiting for that work. Kinds 13 and 19 to 25 instead take a
 * Continuation and return whatever the suspending call returns, so a suspension passes straight
 * back to the caller. Every branch casts both the receiver and the argument, so a kind paired with
 * the wrong receiver or argument type fails with a ClassCastException.
 */
package app.reader7

import actions.ActionHolder
import anchor.AnchorHandler
import anchor.AnchorHandlerLocal
import android.support.v4.media.session.LocatorJson
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.audio.publication.AudioEpubPublication
import app.audiobook.publication.TocBuilder
import app.audiobook.publication.WpAudioPublicationImpl
import com.telnetro.core.io.TelnetroResult
import contextmenu.AnchorRequest
import contextmenu.AnchorTask
import app.coroutine.ContextMenuHost
import app.db.DbManager
import app.reader8.AbstractReaderPublication
import app.reader8.ReaderContentLocation
import app.reader8.ReaderViewImpl
import app.coroutine.MenuAnchor
import app.reader6.HighlightItem
import java.time.Instant
import java.time.temporal.ChronoUnit
import jobs.ContinuationBlock
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import app.locator.SimpleLocatorData
import menu.ReaderMenuAction
import app.model2.Note
import sliderui.SliderNavigationLambda
import node.NodeLocals
import app.notes.NoteItem
import app.notes.PrepareNote
import notes.RemoveNote
import query.Query
import app.auth.refresh.AnnotationCollection
import app.reader.state2.AnnotationsState
import app.reader.state2.PageProgressInfo
import app.reader.state2.SearchState
import app.reader.state2.SearchStatus
import app.sync.DispatchingSuspendLambda
import tasks.ContinuationBlock2
import app.reader.BookReaderViewModel
import wk.e1_2

// Bound method reference; kind selects which method of the receiver is called.
class ActionDispatcher2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?
    {
        // Kind 0 and kinds 11 and 12 both take a HighlightItem but launch different coroutine
        // blocks, so the kind number picks the block as well as the argument type.
        when (this.kind) {
            0 -> {
                val highlight = p1 as HighlightItem
                val viewModel = this.receiver as BookReaderViewModel
                val controller = viewModel.annotationController
                controller.scope.launch(block = ContinuationBlock2(controller, highlight, null, 9))
                return Unit
            }
            1 -> {
                val prepareNote = p1 as PrepareNote
                val viewModel = this.receiver as BookReaderViewModel
                val controller = viewModel.annotationController
                // The provider is called on each event, and a null book id means no note is built
                // or saved; the call still returns Unit.
                val bookId = controller.bookIdProvider.invoke() as String?
                if (bookId != null) {
                    val progress = controller.pageProgressProvider.invoke() as PageProgressInfo
                    // The id uses the full-precision instant, while createdAt is truncated to
                    // seconds.
                    val now = Instant.now()
                    val createdAt = now.truncatedTo(ChronoUnit.SECONDS)
                    // The note id is the book id, a dash, and the instant's text form, so two
                    // notes for one book differ as long as their instants differ.
                    val noteId = bookId + "-" + now
                    val page = progress.pageInBook
                    val percentage = prepareNote.percentageInBook
                    val color = prepareNote.highlightColor.value
                    val textNote = prepareNote.textNote
                    val selectedText = prepareNote.selectedText
                    // The locator is stored as serialized text inside the Note, not as a live
                    // object.
                    val locator = LocatorJson.serialize(prepareNote.locatorData)
                    val note = Note(percentage, page, color, noteId, textNote, selectedText, bookId, locator, createdAt)
                    // The save runs later on the controller's scope, so the caller returns before
                    // the note is written.
                    controller.scope.launch(block = ContinuationBlock(controller, note, null, 7))
                }
                return Unit
            }
            2 -> {
                val noteItem = p1 as NoteItem
                val viewModel = this.receiver as BookReaderViewModel
                val controller = viewModel.annotationController
                val bookId = controller.bookIdProvider.invoke() as String?
                if (bookId != null) {
                    // Unlike kind 1, this keeps the item's existing annotation id, so the launched
                    // block receives a note with the same id as before, while createdAt is set to
                    // the current second.
                    val annotationId = noteItem.annotationId
                    val locator = LocatorJson.serialize(noteItem.locatorData)
                    val createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS)
                    val note = Note(
                        noteItem.percentageInBook,
                        noteItem.page,
                        noteItem.highlightColor.value,
                        annotationId,
                        noteItem.text,
                        noteItem.selectedText,
                        bookId,
                        locator,
                        createdAt
                    )
                    controller.scope.launch(block = ContinuationBlock(controller, note, null, 7))
                }
                return Unit
            }
            3 -> {
                val noteItem = p1 as NoteItem
                val viewModel = this.receiver as BookReaderViewModel
                val controller = viewModel.annotationController
                val repository = controller.annotationRepository
                val annotationId = noteItem.annotationId
                // Deletion goes straight to the repository's database instead of through a
                // launched coroutine, so it runs on the calling thread.
                val database = (repository as AnnotationCollection).database()
                val record = DbManager.findNote(database, annotationId)
                // An id with no stored record skips the delete, but annotations are still reloaded
                // below.
                if (record != null) {
                    database.delete(record)
                }
                controller.reloadAnnotations()
                return Unit
            }
            4 -> {
                val removeNote = p1 as RemoveNote
                val viewModel = this.receiver as BookReaderViewModel
                val controller = viewModel.annotationController
                val annotationsState = controller.state
                // This read, copy and compareAndSet loop retries whenever the state changed
                // between the read and the write, so a concurrent update to another field is kept
                // rather than overwritten.
                do {
                    val value = annotationsState.value
                    val copy = (value as AnnotationsState).copy(noteToRemove = removeNote)
                } while (!annotationsState.compareAndSet(value, copy))
                return Unit
            }
            5 -> {
                val searchStatus = p1 as SearchStatus
                val viewModel = this.receiver as BookReaderViewModel
                val searchState = viewModel.searchState
                // This uses the same retry loop as kind 4 and changes only searchStatus, leaving
                // the other search fields as they were.
                do {
                    val value = searchState.value
                    val copy = (value as SearchState).copy(searchStatus = searchStatus)
                } while (!searchState.compareAndSet(value, copy))
                return Unit
            }
            6 -> {
                val text = p1 as String
                val viewModel = this.receiver as BookReaderViewModel
                viewModel.onCopyText(text)
                return Unit
            }
            7 -> {
                val locator = p1 as SimpleLocatorData
                (this.receiver as BookReaderViewModel).goToLocator(locator)
                return Unit
            }
            8 -> {
                // Any Number is accepted and narrowed to Float, so an Int of 1 becomes 1.0f.
                val brightness = (p1 as Number).toFloat()
                (this.receiver as BookReaderViewModel).setBrightness(brightness)
                return Unit
            }
            9 -> {
                val requested = (p1 as Number).toFloat()
                val navigator = (this.receiver as BookReaderViewModel).navigator
                // With no navigator the request is dropped silently.
                if (navigator != null) {
                    val current = navigator.progress
                    // Equal floats, for example requested 0.5 and current 0.5, only log; no state
                    // change and no new job.
                    if (requested == current) {
                        Log.d("SliderNavigation", "navigateToSliderPosition: skip, same as current=$current")
                    } else {
                        Log.d("SliderNavigation", "navigateToSliderPosition: requested=$requested, current=$current")
                        // The state is set to NAVIGATING before the old job is cancelled and the
                        // new one launched.
                        navigator.state = SliderNavigationState.NAVIGATING
                        val fetchJob = navigator.fetchJob
                        // Cancelling the previous fetch job means that when the slider moves
                        // quickly, only the latest requested position keeps fetching.
                        if (fetchJob != null) {
                            fetchJob.cancel(null)
                        }
                        // The new job is stored back on the navigator so the next slider request
                        // can cancel it.
                        navigator.fetchJob = navigator.scope.launch(
                            block = SliderNavigationLambda(navigator, requested, null, 3)
                        )
                    }
                }
                return Unit
            }
            10 -> {
                val action = p1 as ReaderMenuAction
                (this.receiver as BookReaderViewModel).showMenu(action)
                return Unit
            }
            11, 12 -> {
                val highlight = p1 as HighlightItem
                val viewModel = this.receiver as BookReaderViewModel
                val controller = viewModel.annotationController
                controller.scope.launch(block = ContinuationBlock(controller, highlight, null, 6))
                return Unit
            }
            13 -> {
                val continuation = p1 as Continuation<Any?>
                // Kinds 13 and 19 to 25 return the suspending call's result unchanged, including a
                // suspension marker, so they act as suspend functions with the continuation
                // supplied by the caller.
                return (this.receiver as WpAudioPublicationImpl).fetchPublicationNavigation(continuation)
            }
            14, 15, 16, 17, 18 -> {
                val query = p1 as Query
                // The receiver is only type-checked here; build is called on TocBuilder itself
                // with the query and does not use the receiver.
                this.receiver as TocBuilder
                return TocBuilder.build(query)
            }
            19 -> {
                val continuation = p1 as Continuation<Any?>
                return (this.receiver as ReaderViewImpl).goToStart(continuation)
            }
            20 -> {
                val continuation = p1 as Continuation<Any?>
                return (this.receiver as ReaderViewImpl).next(continuation)
            }
            21 -> {
                val continuation = p1 as Continuation<Any?>
                return (this.receiver as ReaderViewImpl).previous(continuation)
            }
            22 -> {
                val continuation = p1 as Continuation<Any?>
                return (this.receiver as ReaderContentLocation).collapseToEnd(continuation)
            }
            23 -> {
                val continuation = p1 as Continuation<Any?>
                return (this.receiver as ReaderContentLocation).collapseToStart(continuation)
            }
            24 -> {
                val continuation = p1 as Continuation<Any?>
                return (this.receiver as ReaderContentLocation).fetchReaderDocuments(continuation)
            }
            25 -> {
                val continuation = p1 as Continuation<Any?>
                return (this.receiver as AbstractReaderPublication).fetchPublicationNavigation(continuation)
            }
            26 -> {
                // The continuation is only type-checked and never used; the result is returned at
                // once, wrapped in Success, without suspending.
                p1 as Continuation<*>
                val publication = this.receiver as AudioEpubPublication
                return TelnetroResult.Success(publication.navigation)
            }
            27 -> {
                val offset = (p1 as MenuAnchor).offset
                val host = this.receiver as ContextMenuHost
                // The anchor handler is read from the host node's locals at click time; with no
                // handler present, nothing is launched.
                val handler = NodeLocals.currentValueOf(host, AnchorHandlerLocal.key) as AnchorHandler?
                if (handler != null) {
                    val request = AnchorRequest(host, offset)
                    // The anchor task runs on the host node's own scope, so the menu offset is
                    // handled after this call returns.
                    host.nodeScope().launch(block = AnchorTask(host, handler, request, null, 0))
                }
                return Unit
            }
            28 -> {
                val callback = p1 as Function1<*, *>
                (this.receiver as ActionHolder).registry.register(callback)
                return Unit
            }
            else -> {
                // Every kind not matched above, including negative numbers, ends here and must be
                // given a Throwable.
                val cause = p1 as Throwable
                (this.receiver as e1_2).l(cause)
                return Unit
            }
        }
    }
}
