/*
 * Drives the reader's chapter list end to end under Robolectric, building everything through the
 * app's component. It saves an account, starts bookmark syncing for it, registers a publication
 * and gets the reader's view model for that hash. It then joins a ReaderNavigator, made over
 * engineStandIn objects, to the view model and sets the navigator's bookmarks composable as an
 * activity's content. After that it waits for the chapter list, moves to the second chapter and
 * bookmarks it. It checks the locator the view was sent to and the bookmark row read back from
 * Room.
 */
package app.chapters

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.util.createFlow
import app.bookmark3.BookmarkSync
import app.chaptermenu.BookmarkChapter
import app.chaptermenu.MoveToChapter
import app.database2.AppComponent
import app.database2.BookmarkDaoImpl
import app.database2.BookmarkEntity
import app.database2.BookmarkQuery
import app.database2.ProviderFactory
import app.library2.BookmarkStore
import app.locator.SimpleLocatorData
import app.model.FileState
import app.navigator.ReaderNavigator
import app.publication.PublicationRepository
import app.reader.BookReaderViewModel
import com.evderio.reader.EbooksApp
import com.evderio.reader.account_domain.Account
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationItemData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavigationTree
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stores.ProgressStore
import java.io.File

/**
 * Job 29: the reader's navigator builds the contents sheet's chapter list from the opened publication's table of
 * contents and hands it to the reader's view model; going to a chapter moves the reader view to its locator, and
 * bookmarking one stores a bookmark under its title in the book's synced bookmarks. The engine (its view and the
 * publication it opens) stays behind its licence, so stand-ins answer for it.
 */
@RunWith(RobolectricTestRunner::class)
class ChaptersSheetTest {
    /**
     * A getter, so each use reads the component of the current Robolectric application.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent

    /**
     * Polls up to 400 times, idling the main looper before each try and sleeping 25 ms after each
     * null, so it fails after about 10 s (400 × 25 ms) plus idle time.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        // fail throws; the extra throw only gives the block an ending the compiler accepts without
        // a return value.
        fail("timed out"); throw AssertionError()
    }

    /**
     * Makes an entry with no children whose locator reuses the href, so item(2, "Two",
     * "ch2.xhtml") gives the locator that the assertion after the move expects.
     */
    private fun item(id: Int, title: String, href: String) =
        WebClientReaderPublicationNavigationItemData(emptyList(), href, id, true, SimpleLocatorData(href, "/4"), null, title)

    @Test
    fun chapterListGoToAndBookmarkAChapter() {
        // Subject "42" is the same one passed to observeCollectionState two steps later.
        runBlocking { (component.collectionRepositoryProvider.get() as ProgressStore)
            .save(Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme")) }
        // The result is discarded; the call only makes the provider produce its instance, which
        // must be a BookmarkStore or the cast throws.
        component.lazyStateProvider.get() as BookmarkStore
        val sync = component.bookmarkRepositoryProvider.get() as BookmarkSync
        sync.observeCollectionState("42")
        val file = File(RuntimeEnvironment.getApplication().filesDir, "toc.epub")
        // "hash-29" ties this record to the SavedStateHandle key below and to the bookmark query
        // at the end.
        val fileState = FileState("pub-29", null, "hash-29", 0, "{}", "application/epub+zip", null, null, null, Uri.fromFile(file).toString())
        runBlocking { (component.publicationRepositoryDelegate.get() as PublicationRepository).syncPublication(fileState) }
        val viewModel = ProviderFactory(component, null, SavedStateHandle(mapOf("hashFile" to "hash-29")))
            .bookReaderViewModelProvider.get() as BookReaderViewModel
        // Nothing after this runs until the locator controller reports a file format for the
        // opened book.
        await { viewModel.locatorController.state.value.openedFileFormat }

        // The engine's side: the view records where it is sent; the publication gives its table of contents.
        val wentTo = ArrayList<Any?>()
        // Only goTo is answered: its first argument is recorded and Success returned; other calls
        // get null, false or 0.
        val view = engineStandIn<ReaderView> { name, args -> if (name == "goTo") TelnetroResult.Success(Unit).also { wentTo += args[0] } else null }
        val toc = NavigationTree.fromNavigationData(WebClientReaderPublicationNavigationData(listOf(WebClientReaderPublicationNavigationData.Collection(
            listOf(item(1, "One", "ch1.xhtml"), item(2, "Two", "ch2.xhtml")), 0, null, NavigationCollectionType.TOC))), 7)
        // The publication answers only fetchPublicationNavigation, with the two-chapter tree
        // above.
        val publication = engineStandIn<ReaderPublication> { name, _ -> if (name == "fetchPublicationNavigation") TelnetroResult.Success(toc) else null }
        // As the reader screen joins them: the navigator on the view, with the view model's callbacks.
        val navigator = ReaderNavigator(view, viewModel::onVisibleReaderPositionChanged, viewModel::onReaderInitRangeTo, { viewModel.onReaderReady() },
            viewModel::onReaderProgress, viewModel::onPageProgressInfo, viewModel.bookmarkManager::onBookmarkOnPage,
            viewModel.bookmarkManager::onAddBookmark, viewModel.viewModelScope, viewModel::onChaptersGenerated)
        viewModel.navigator = navigator
        navigator.publication = publication
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply { setContent { navigator.DrawBookmarks(emptyList(), true) } })

        // takeIf gives null while the list is empty, so await keeps polling until chapters arrive.
        val chapters = await { viewModel.contentState.value.toc.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("One", "Two"), chapters.map { it.title })
        assertEquals(ChaptersItem.INSTANCE, viewModel.contentState.value.selectedTocTab)

        // chapters[1] is "Two", at ch2.xhtml.
        viewModel.onChapterMenuAction(MoveToChapter, chapters[1])
        assertEquals(listOf(SimpleLocatorData("ch2.xhtml", "/4")), await { wentTo.takeIf { it.isNotEmpty() } })

        viewModel.onChapterMenuAction(BookmarkChapter, chapters[1])
        // Pumps the looper ten times with 25 ms sleeps instead of awaiting, because the result is
        // read from the database below.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val dao = component.copyRightsProvider.get() as BookmarkDaoImpl
        // createFlow re-runs BookmarkQuery for "hash-29" each time the bookmarks table changes,
        // outside a transaction.
        val rows = createFlow(dao.database, false, arrayOf("bookmarks"), BookmarkQuery("hash-29", dao, 1))
        @Suppress("UNCHECKED_CAST")
        val stored = runBlocking { withTimeout(10_000) { rows.first { (it as List<BookmarkEntity>).isNotEmpty() } } as List<BookmarkEntity> }
        // The bookmark is stored under the chapter's title.
        assertEquals(listOf("Two"), stored.map { it.name })
    }
}
