/*
 * Checks that highlights and notes written through their sync repositories reach the Room tables
 * the book's lists read. It saves an account and makes both repositories observe account 42. It
 * then opens Room flows over the highlights and notes rows for hash1. Each kind is added, changed
 * and removed by its document id, and the test waits on the matching flow after every step.
 */
package app.coroutines.publication

import androidx.room.util.createFlow
import app.auth.refresh.AnnotationCollection
import app.database2.AnnotationDatabase
import app.database2.AppComponent
import app.database2.HighlightEntity
import app.database2.HighlightQuery
import app.database2.NoteEntity
import app.database2.NoteQuery
import app.database2.ServiceLocator
import app.library2.BookmarkStore
import app.model2.Highlight
import app.model2.Note
import com.evderio.reader.EbooksApp
import com.evderio.reader.account_domain.Account
import documents.findDocumentById
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stores.ProgressStore
import java.time.Instant

/** Job 31: highlights (publication.highlight) and notes (publication.annotation) reach the book's local lists. */
@RunWith(RobolectricTestRunner::class)
class HighlightSyncerTest {
    /**
     * Waits up to 30 s for the first emitted list that passes test; emissions are typed Any?,
     * hence the unchecked casts.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> Flow<Any?>.until(test: (List<T>) -> Boolean): List<T> =
        withTimeout(30_000) { first { test(it as List<T>) } } as List<T>

    @Test
    fun highlightAndNoteAreAddedChangedAndRemoved() = runBlocking<Unit> {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        (component.collectionRepositoryProvider.get() as ProgressStore)
            .save(Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme"))
        component.lazyStateProvider.get() as BookmarkStore
        val highlights = component.highlightRepositoryProvider.get() as HighlightSyncer
        val notes = component.noteRepositoryProvider.get() as AnnotationCollection
        highlights.observeCollectionState("42")
        notes.observeCollectionState("42")
        val highlightDao = component.searchProvider.get() as AnnotationDatabase
        // createFlow re-runs HighlightQuery for hash1 whenever the highlights table changes.
        val highlightRows = createFlow(highlightDao.database, false, arrayOf("highlights"), HighlightQuery("hash1", highlightDao, 1))
        val noteDao = component.accountIdHolderProvider.get() as ServiceLocator
        val noteRows = createFlow(noteDao.database, false, arrayOf("notes"), NoteQuery("hash1", noteDao, 1))

        val at = Instant.parse("2026-01-02T03:04:05Z")
        // The fifth argument is the colour (0 here), as the colorId check after the change shows.
        highlights.uploadHighlight(Highlight(0L, 3, 0.1f, "hl-1", 0, "marked words", "hash1", "{}", at))
        assertEquals("marked words", highlightRows.until<HighlightEntity> { it.isNotEmpty() }.single().text)
        // A stored highlight gets only its colour changed.
        highlights.uploadHighlight(Highlight(0L, 3, 0.1f, "hl-1", 2, "marked words", "hash1", "{}", at))
        highlightRows.until<HighlightEntity> { it.singleOrNull()?.colorId == 2 }
        // Removed straight from the repository's collection by document id, not through an upload
        // call.
        highlights.getCollection().let { it.delete(findDocumentById(it, "hl-1")!!) }
        highlightRows.until<HighlightEntity> { it.isEmpty() }

        notes.upsertNote(Note(0.2f, 4, 1, "n-1", "my note", "selected", "hash1", "{}", at))
        assertEquals("my note", noteRows.until<NoteEntity> { it.isNotEmpty() }.single().textNote)
        // Same id n-1: a single row with the edited text is expected, not a second note.
        notes.upsertNote(Note(0.2f, 4, 1, "n-1", "edited", "selected", "hash1", "{}", at))
        noteRows.until<NoteEntity> { it.singleOrNull()?.textNote == "edited" }
        notes.getCollection().let { it.delete(findDocumentById(it, "n-1")!!) }
        noteRows.until<NoteEntity> { it.isEmpty() }
    }
}
