package app.reader

import androidx.room.util.createFlow
import app.database2.AnnotationDatabase
import app.database2.BookmarkDaoImpl
import app.database2.BookmarkQuery
import app.database2.BookmarkRepository
import app.database2.HighlightQuery
import app.database2.NoteQuery
import app.database2.ServiceLocator
import app.model.FileState
import app.publication.errors.ErrorMessage
import app.reader3.AnnotationStore
import app.reader3.AnnotationSyncCollector
import app.storage3.HighlightRepository
import app.storage3.NoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import mappers.MappedFlow

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound references to view model callbacks, chosen by [caseIndex]. The indexes that no class of
 * the app creates moved aside, every line kept, to a class of their own in this folder.
 */
class ReaderViewModelBinder : FunctionReferenceImpl, (Any?) -> Any? {
    @JvmField
    val caseIndex: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    /**
     * Each branch casts p1 to the type it expects, so a mismatched argument throws
     * ClassCastException. The result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> (receiver as BookReaderViewModel).goToLocator(p1 as oa.b_2)
            1 -> (receiver as BookReaderViewModel).showOpenError(p1 as ErrorMessage)
            // Every call launches new collectors and keeps none of the returned jobs. Stopping
            // them is left to the scopes they run in.
            2 -> {
                val fileState = p1 as FileState
                val viewModel = receiver as BookReaderViewModel
                // Settings streams: the settings controller follows the stored reader settings.
                viewModel.onFileStateReady(fileState)
                // Annotation streams for the opened file
                val annotationSync = viewModel.annotationSync
                // hashFile keys the annotation queries, so only rows for the opened file are read.
                val hashFile = fileState.hashFile
                val bookmarksDao = (annotationSync.bookmarkRepository as BookmarkRepository).bookmarkDao as BookmarkDaoImpl
                val bookmarkRows = createFlow(
                    bookmarksDao.database, false, arrayOf("bookmarks"), BookmarkQuery(hashFile, bookmarksDao, 1)
                )
                val annotationScope = annotationSync.scope
                syncInto(MappedFlow(bookmarkRows, 8), annotationSync, 0).launchIn(annotationScope)
                val highlightsDao = (annotationSync.highlightRepository as HighlightRepository).highlightDao as AnnotationDatabase
                val highlightRows = createFlow(
                    highlightsDao.database, false, arrayOf("highlights"), HighlightQuery(hashFile, highlightsDao, 1)
                )
                syncInto(MappedFlow(highlightRows, 9), annotationSync, 1).launchIn(annotationScope)
                val notesDao = (annotationSync.noteRepository as NoteRepository).noteDao as ServiceLocator
                val noteRows = createFlow(
                    notesDao.database, false, arrayOf("notes"), NoteQuery(hashFile, notesDao, 1)
                )
                syncInto(MappedFlow(noteRows, 10), annotationSync, 2).launchIn(annotationScope)
            }
            else -> throw IllegalArgumentException("No callback of index $caseIndex")
        }
        return Unit
    }
}

/** The annotation lists of [rows] kept in [store]'s state (branch 0: bookmarks, 1: highlights, 2: notes). */
private fun syncInto(rows: Flow<Any?>, store: AnnotationStore, branch: Int): Flow<Unit> =
    flow { rows.collect(AnnotationSyncCollector<Any?>(this, store, branch)) }
