/*
 * Saves an account for subject "42" and starts the bookmark sync observing it. It then registers a
 * publication with hash "hash-30" and builds the reader view model from a SavedStateHandle that
 * carries that hash. Bookmarks enter only through the sync's pushBookmark. The view model's
 * annotation state is then read after the main looper is idled, which shows how page order,
 * last-modified order, editing and removal change the list. The account and the sync must be in
 * place before pushing, and the view model must have opened the file before its state is read.
 */
package app.bookmark3

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.bookmark2.BookmarkItem
import app.bookmarkmenu.OpenBookmarkMenu
import app.bookmarkmenu.RemoveBookmark
import app.compose.lambda.BookmarksItem
import app.compose.lambda.ItemRef
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.library2.BookmarkStore
import app.model.FileState
import app.model2.Bookmark
import app.publication.PublicationRepository
import app.reader.BookReaderViewModel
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
 * Job 30: the reader's bookmark list follows the book's synced bookmarks, sorted by place in the book until the
 * user picks "last modified" (newest first); a bookmark arriving later is put in the chosen order, and a removed
 * one leaves the list; an edited one gets its own name.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkListSortTest {
    /**
     * Tries up to 400 times; each round idles the main looper, returns the first non-null value,
     * and otherwise sleeps 25 ms, for roughly ten seconds in all.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        // fail is seen as returning normally, so the throw gives this path the Nothing type the
        // function needs.
        fail("timed out"); throw AssertionError()
    }

    @Test
    fun bookmarksSortByPageOrLastModifiedAndAreEditedAndRemoved() {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        runBlocking { (component.collectionRepositoryProvider.get() as ProgressStore)
            .save(Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme")) }
        // The store is fetched and cast but not kept; this happens before the sync starts
        // observing.
        component.lazyStateProvider.get() as BookmarkStore
        val sync = component.bookmarkRepositoryProvider.get() as BookmarkSync
        // The subject matches the saved account's subject "42".
        sync.observeCollectionState("42")
        val file = File(RuntimeEnvironment.getApplication().filesDir, "bm.epub")
        runBlocking { (component.publicationRepositoryDelegate.get() as PublicationRepository).syncPublication(
            FileState("pub-30", null, "hash-30", 0, "{}", "application/epub+zip", null, null, null, Uri.fromFile(file).toString())) }
        val viewModel = ProviderFactory(component, null, SavedStateHandle(mapOf("hashFile" to "hash-30")))
            .bookReaderViewModelProvider.get() as BookReaderViewModel
        await { viewModel.locatorController.state.value.openedFileFormat }
        val state = viewModel.annotationController.state
        // Waits for the exact count, so a partly updated list is never returned.
        fun names(count: Int) = await { state.value.bookMarks.map { it.phrase }.takeIf { it.size == count } }
        // Each id is also the phrase that names() compares. The page is share × 100, so 0.1, 0.3
        // and 0.5 give pages 10, 30 and 50. A larger day is newer, and only single-digit days fit
        // the date pattern.
        fun push(id: String, share: Float, day: Int) = runBlocking {
            sync.pushBookmark(Bookmark(share, (share * 100).toInt(), id, id, null, "hash-30", "{\"sourceUrl\":\"c.xhtml\",\"selectors\":[]}",
                Instant.parse("2026-01-0${day}T00:00:00Z")))
        }

        // The bookmarks are pushed out of place order, so the first assertion shows the sort by
        // place rather than by arrival.
        push("late-page", 0.5f, 3)
        push("early-page", 0.1f, 1)
        assertEquals(listOf("early-page", "late-page"), names(2))

        // The bookmarks menu item is selected before the sort is chosen.
        viewModel.onSelectAnnotationMenuItem(BookmarksItem.INSTANCE)
        viewModel.onSortBy(ItemRef.LAST_MODIFIED)
        // Under last modified, day 3 (late-page) comes before day 1 (early-page).
        assertEquals(listOf("late-page", "early-page"), names(2))
        // Pushed after the sort is chosen, day 2 must land between the other two.
        push("middle", 0.3f, 2)
        assertEquals(listOf("late-page", "middle", "early-page"), names(3))

        // Editing renames the bookmark in place and closes the editor.
        val middle = state.value.bookMarks[1]
        viewModel.onBookmarkMenuAction(OpenBookmarkMenu, middle)
        assertEquals(middle, state.value.candidateToEditBookMark)
        // Every field is copied from the listed item except the custom phrase, which becomes
        // "Mine".
        viewModel.onEditBookMark(BookmarkItem(middle.id, middle.page, middle.phrase, middle.percentageInBook, "Mine", middle.date,
            middle.locatorData, middle.bookmarkId))
        assertEquals(null, state.value.candidateToEditBookMark)
        // Empty custom phrases are mapped to null, so an empty phrase and a missing one compare
        // alike; the order stays newest first, with middle in the centre.
        assertEquals(listOf(null, "Mine", null), await { state.value.bookMarks.map { it.customPhrase?.ifEmpty { null } }.takeIf { "Mine" in it } })

        // Under last modified, the first entry is late-page, so the pages left are 10 and 30.
        viewModel.onBookmarkMenuAction(RemoveBookmark, state.value.bookMarks.first())
        viewModel.onSortBy(ItemRef.PAGE_NUMBER)
        assertEquals(listOf("early-page", "middle"), names(2))
    }
}
