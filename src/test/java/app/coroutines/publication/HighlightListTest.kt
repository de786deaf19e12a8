package app.coroutines.publication

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.refresh.AnnotationCollection
import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.compose.lambda.HighlightsItem
import app.compose.lambda.ItemRef
import app.compose.lambda.PurpleHighlightColor
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.library2.BookmarkStore
import app.locator.SimpleLocatorData
import app.model.FileState
import app.notes.DeleteNote
import app.notes.PrepareNote
import app.publication.PublicationRepository
import app.reader.BookReaderViewModel
import app.reader.annotation.DeleteHighlight
import app.reader6.HighlightItem
import com.evderio.reader.EbooksApp
import com.evderio.reader.account_domain.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stores.ProgressStore
import java.io.File
import java.time.Instant

/**
 * Job 31: highlights made in the reader reach its highlight list (by place in the book); a colour change keeps the
 * highlight and shows its new colour, sorting by colour orders by the colour's index, and a removed highlight
 * leaves the list. A note is made on the page shown, edited under its own id and deleted from its menu; two notes
 * made within one second are both kept.
 */
@RunWith(RobolectricTestRunner::class)
class HighlightListTest {
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        fail("timed out"); throw AssertionError()
    }

    @Test
    fun highlightColourChangeSortRemovalAndNotes() {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        runBlocking { (component.collectionRepositoryProvider.get() as ProgressStore)
            .save(Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme")) }
        component.lazyStateProvider.get() as BookmarkStore
        (component.highlightRepositoryProvider.get() as HighlightSyncer).observeCollectionState("42")
        (component.noteRepositoryProvider.get() as AnnotationCollection).observeCollectionState("42")
        val file = File(RuntimeEnvironment.getApplication().filesDir, "hl.epub")
        runBlocking { (component.publicationRepositoryDelegate.get() as PublicationRepository).syncPublication(
            FileState("pub-31", null, "hash-31", 0, "{}", "application/epub+zip", null, null, null, Uri.fromFile(file).toString())) }
        val viewModel = ProviderFactory(component, null, SavedStateHandle(mapOf("hashFile" to "hash-31")))
            .bookReaderViewModelProvider.get() as BookReaderViewModel
        await { viewModel.locatorController.state.value.openedFileFormat }
        val state = viewModel.annotationController.state
        fun list(test: (List<HighlightItem>) -> Boolean) = await { state.value.highlights.takeIf(test) }
        fun texts(highlights: List<HighlightItem>) = highlights.map { it.text to it.highlightColor.index }

        viewModel.upsertHighlight(HighlightItem("", SimpleLocatorData("c2.xhtml", "/4"), Instant.now(), "later", GreenHighlightColor.INSTANCE, 0.6f, 12))
        list { it.size == 1 }
        viewModel.upsertHighlight(HighlightItem("", SimpleLocatorData("c1.xhtml", "/2"), Instant.now(), "earlier", BlueHighlightColor.INSTANCE, 0.2f, 4))
        val byPage = list { it.size == 2 }
        assertEquals(listOf("earlier" to 2, "later" to 1), texts(byPage))
        assertEquals(listOf(4, 12), byPage.map { it.page })

        viewModel.onSelectAnnotationMenuItem(HighlightsItem.INSTANCE)
        viewModel.onSortBy(ItemRef.COLOR)
        assertEquals(listOf("later" to 1, "earlier" to 2), texts(state.value.highlights))
        // The changed colour reaches the list, which keeps the chosen order.
        viewModel.upsertHighlight(byPage[0].copy(highlightColor = PurpleHighlightColor.INSTANCE))
        val byColour = list { it.size == 2 && it[1].highlightColor.index == 3 }
        assertEquals(listOf("later" to 1, "earlier" to 3), texts(byColour))
        assertEquals(listOf(12, 4), byColour.map { it.page })

        viewModel.onHighlightOption(DeleteHighlight(0, "Remove", b2.h0_2(0L)), byColour[0])
        assertEquals(listOf("earlier" to 3), texts(list { it.size == 1 }))

        // A note is made on the page shown (none here, without the engine: page 0), keeps its id when edited, and its menu
        // deletes it.
        viewModel.addNote(PrepareNote(SimpleLocatorData("c3.xhtml", "/6"), "my note", GreenHighlightColor.INSTANCE, "selected", 0.7f))
        val note = await { state.value.notes.singleOrNull() }
        assertEquals(listOf<Any>(0, "my note", "selected", 1), listOf(note.page, note.text, note.selectedText, note.highlightColor.index))
        viewModel.editNote(note.copy(text = "edited"))
        assertEquals(note.annotationId, await { state.value.notes.singleOrNull()?.takeIf { it.text == "edited" } }.annotationId)
        viewModel.onNoteMenuAction(DeleteNote(0L, 0, "Delete"), note)
        await { state.value.notes.takeIf { it.isEmpty() } }
        // Two notes made one right after the other (within the same second) are both kept and listed.
        viewModel.addNote(PrepareNote(SimpleLocatorData("c3.xhtml", "/6"), "first", GreenHighlightColor.INSTANCE, "selected", 0.7f))
        viewModel.addNote(PrepareNote(SimpleLocatorData("c3.xhtml", "/8"), "second", BlueHighlightColor.INSTANCE, "other", 0.8f))
        assertEquals(setOf("first", "second"), await { state.value.notes.takeIf { it.size == 2 } }.map { it.text }.toSet())
    }
}
