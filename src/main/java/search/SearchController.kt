package search

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigator.ReaderNavigator
import app.reader.state2.SearchCompleted
import app.reader.state2.SearchEmpty
import app.reader.state2.SearchStatus
import app.search3.SearchItem
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.telnetro.readingsystem.base.TextSearchResultOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.reader6.ReaderColor
import app.reader.annotation.rebuildAnnotationLayer
import app.search3.ReaderSearchHighlighter

/**
 * The reader's search in the book: each query is run over the reader's documents, its matches are
 * marked on the page, and the results are handed to [onSearchResult]; the active result gets a
 * mark of its own.
 */
class SearchController(
    private val engine: ReadingSystemEngine,
    private val scope: CoroutineScope,
    private val onSearchResult: (SearchStatus) -> Unit,
    private val navigator: ReaderNavigator,
) {
    private val searchOptions = TextSearchQueryOptions(TextSearchResultOptions(contextBeforeLength = 70, contextAfterLength = 70))
    // The matches' layer, with the reader view's search agent bound to it, is the first commit's search highlighter's.
    private val highlighter = ReaderSearchHighlighter(engine, scope, null, navigator)
    private val activeLayer = engine.readerView.createAnnotationLayer()
    private var searchJob: Job? = null
    private var activeAnnotation: ReaderViewAnnotation? = null

    init {
        activeLayer.defaultAnnotationOptions = ReaderViewAnnotationOptions(mapOf("background-color" to rgba(ACTIVE, 0.4f)))
    }

    /** Runs [query]; its results are numbered as the reader's page mapping numbers the pages. */
    @Composable
    fun Query(query: String) {
        val isDark = isSystemInDarkTheme()
        LaunchedEffect(query) { search(query, isDark) }
    }

    @Composable
    fun ActiveResult(item: SearchItem?) {
        LaunchedEffect(item) {
            activeAnnotation?.let { activeLayer.destroyAnnotation(it) }
            activeAnnotation = item?.let { activeLayer.createAnnotation(it.locatorData) }
        }
    }

    @Composable
    fun ReaderColorEffect(readerColor: ReaderColor) = highlighter.applyReaderColor(readerColor)

    /** Stops a running search and removes the layers from the reader view. */
    fun release() {
        searchJob?.cancel()
        highlighter.annotationLayer.destroyAllAnnotations()
        activeLayer.destroyAllAnnotations()
    }

    private fun search(query: String, isDark: Boolean) {
        searchJob?.cancel()
        if (query.isBlank()) {
            // The highlighter's layer is made anew (SearchLayerJob), which takes the old matches' marks off the page.
            rebuildAnnotationLayer(highlighter, SearchEmpty, isDark)
            onSearchResult(SearchEmpty)
            return
        }
        val textQuery = engine.readerDocumentSearch.createTextQuery(query, searchOptions)
        highlighter.searchAgent.setSearchQuery(textQuery)
        searchJob = scope.launch {
            textQuery.execute(engine.readerView.getReaderDocuments()).takeRemaining()
                .onSuccessSuspend { items ->
                    onSearchResult(
                        SearchCompleted(
                            items.map {
                                // A result's page: the page that the reader's page mapping gives its locator; 0 without one.
                                val page = navigator.pageLocator?.pageOf(it.locator) ?: 0
                                SearchItem(it.matchingText, it.textBefore + it.matchingText + it.textAfter, it.locator, page)
                            },
                        ),
                    )
                }
                .onError { onSearchResult(SearchCompleted(emptyList())) }
        }
    }

    private fun rgba(rgb: Int, alpha: Float): String =
        "rgba(${rgb shr 16 and 0xFF}, ${rgb shr 8 and 0xFF}, ${rgb and 0xFF}, $alpha)"

    private companion object {
        const val ACTIVE = 0xFF9800
    }
}
