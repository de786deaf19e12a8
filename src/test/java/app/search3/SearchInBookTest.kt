/*
 * Builds a BookReaderViewModel from the app component and wires it to a ReaderNavigator and a
 * SearchController over engine objects made with engineStandIn. The engine's text search finds
 * literal matches in two fixed pages. A ComposeView feeds the view model's search state into the
 * controller, so a query set on the view model reaches the controller, and its results come back
 * through onSearchResult. The test checks the result count and text, then checks that
 * next/previous selections call goTo on the view and create an annotation on the layer numbered 1.
 */
package app.search3

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.chapters.engineStandIn
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.locator.SimpleLocatorData
import app.navigator.ReaderNavigator
import app.reader.BookReaderViewModel
import app.reader.state2.SearchCompleted
import com.evderio.reader.EbooksApp
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.ReaderViewSearchAgent
import com.telnetro.readingsystem.search.SearchResultItemIterator
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.SearchController

/**
 * Job 32: a query typed in the search sheet runs over the reader's documents; the sheet gets the results with their
 * count and context, and next/previous select a result, move the reader view to it and mark it on the page. The
 * engine (its view and its text search) stays behind its licence, so a stand-in searches two pages of text.
 */
@RunWith(RobolectricTestRunner::class)
class SearchInBookTest {
    /**
     * Idles the main looper until value gives non-null, up to 400 tries 25 ms apart (about 10 s).
     * fail throws; the throw after it gives the block a Nothing ending so the function can return
     * T.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        fail("timed out"); throw AssertionError()
    }

    /**
     * The book's two documents; a page's list index becomes its document number, as in doc0.xhtml
     * and doc1.xhtml.
     */
    private val pages = listOf("Call me Ishmael. The whale", "A whale, a white whale.")

    /**
     * Returns one SearchResultItem per literal occurrence of text, since the query is
     * regex-escaped. Each item holds a locator made of the document name and start offset, the
     * matched text, the document index, the page text after the match, and the page text before
     * it. For "whale", page 0 yields one match at offset 21 and page 1 yields two, at 2 and 17.
     */
    private fun find(text: String) = pages.flatMapIndexed { doc, page ->
        Regex(Regex.escape(text)).findAll(page).map { m ->
            SearchResultItem(SimpleLocatorData("doc$doc.xhtml", "${m.range.first}"), m.value, doc, page.substring(m.range.last + 1), page.substring(0, m.range.first))
        }.toList()
    }

    @Test
    fun searchCountsResultsAndNextPreviousGoToAndMarkThem() {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        val viewModel = ProviderFactory(component, null, SavedStateHandle(mapOf("hashFile" to "hash-32")))
            .bookReaderViewModelProvider.get() as BookReaderViewModel

        // wentTo records the first argument of each goTo on the view. marks records the layer
        // number and first argument of each createAnnotation, so selections can be checked by
        // where they moved and what they marked.
        val wentTo = ArrayList<Any?>()
        val marks = ArrayList<Pair<Int, Any?>>()
        var layers = 0
        // Each lambda switches on the call name and returns null for names it doesn't list.
        // createAnnotationLayer numbers layers from 0 in creation order, so each mark tells which
        // layer it was made on.
        val view = engineStandIn<ReaderView> { name, args ->
            when (name) {
                "goTo" -> TelnetroResult.Success(Unit).also { wentTo += args[0] }
                "getReaderDocuments" -> emptyList<Any>()
                "createAnnotationLayer" -> layers++.let { layer ->
                    engineStandIn<ReaderViewAnnotationLayer> { call, a -> if (call == "createAnnotation") engineStandIn<ReaderViewAnnotation>().also { marks += layer to a[0] } else null }
                }
                else -> null
            }
        }
        // createTextQuery keeps its query string in args[0]; the iterator's takeRemaining then
        // returns every match of that string at once as a success.
        val search = engineStandIn<ReaderDocumentSearch> { name, args ->
            when (name) {
                "createReaderViewSearchAgent" -> engineStandIn<ReaderViewSearchAgent>()
                "createTextQuery" -> engineStandIn<ReaderDocumentSearchQuery> { _, _ ->
                    engineStandIn<SearchResultItemIterator> { call, _ -> if (call == "takeRemaining") TelnetroResult.Success(find(args[0] as String)) else null }
                }
                else -> null
            }
        }
        // Only getReaderView and getReaderDocumentSearch get an answer; any other name maps to
        // null.
        val engine = engineStandIn<ReadingSystemEngine> { name, _ -> mapOf("getReaderView" to view, "getReaderDocumentSearch" to search)[name] }
        // As the reader screen joins them: the navigator and the search controller, fed from the view model's search state.
        val navigator = ReaderNavigator(view, viewModel::onVisibleReaderPositionChanged, viewModel::onReaderInitRangeTo, { viewModel.onReaderReady() },
            viewModel::onReaderProgress, viewModel::onPageProgressInfo, viewModel.bookmarkManager::onBookmarkOnPage,
            viewModel.bookmarkManager::onAddBookmark, viewModel.viewModelScope, viewModel::onChaptersGenerated)
        // The view model and the controller are given this one navigator over the same view.
        viewModel.navigator = navigator
        val controller = SearchController(engine, viewModel.viewModelScope, viewModel::onSearchResult, navigator)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // This composition is the only link set up here from the view model's search state to the
        // controller: Query gets the current query and ActiveResult gets the selected item on each
        // recomposition.
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                val state = viewModel.searchState.collectAsState().value
                controller.Query(state.query)
                controller.ActiveResult(state.currentSearchItem)
            }
        })

        viewModel.onSearchQuery("whale")
        // The safe cast yields null until the status is SearchCompleted, so await waits for the
        // finished search.
        val results = await { (viewModel.searchState.value.searchStatus as? SearchCompleted)?.results }
        assertEquals(3, results.size)
        // Page 1 appears twice because it holds two matches; each result's fullText equals its
        // whole page.
        assertEquals(listOf("Call me Ishmael. The whale", "A whale, a white whale.", "A whale, a white whale."), results.map { it.fullText })
        // The navigator has no page mapping here: no result's page is known.
        assertEquals(listOf(0, 0, 0), results.map { it.page })

        // Next from no selection takes the first result, previous from the first one stays; each selection is marked.
        fun markedAt(n: Int) = await { marks.lastOrNull()?.takeIf { it == 1 to results[n].locatorData } }
        viewModel.onNextSearchItem(); markedAt(0)
        viewModel.onNextSearchItem(); markedAt(1)
        // From index 1, the first previous returns to 0 and the second stays there, so wentTo
        // holds only three entries.
        viewModel.onPrevSearchItem(); viewModel.onPrevSearchItem(); markedAt(0)
        assertEquals(results.map { it.locatorData }.let { listOf(it[0], it[1], it[0]) }, wentTo)
        assertEquals(results[0], viewModel.searchState.value.currentSearchItem)
    }
}
