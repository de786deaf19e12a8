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

/**
 * The reader's search in the book: each query is run over the reader's documents, its matches are
 * marked on the page, and the results are handed to [onSearchResult]; the active result gets a
 * mark of its own.
 */
class SearchController(
    private val engine: ReadingSystemEngine,
    private val scope: CoroutineScope,
    private val onSearchResult: (SearchStatus) -> Unit,
    @Suppress("unused") private val navigator: ReaderNavigator,
) {
    private val searchOptions = TextSearchQueryOptions(TextSearchResultOptions(contextBeforeLength = 70, contextAfterLength = 70))
    private val matchLayer = engine.readerView.createAnnotationLayer()
    private val activeLayer = engine.readerView.createAnnotationLayer()
    private val searchAgent = engine.readerDocumentSearch.createReaderViewSearchAgent(matchLayer)
    private var searchJob: Job? = null
    private var activeAnnotation: ReaderViewAnnotation? = null

    init {
        matchLayer.defaultAnnotationOptions = ReaderViewAnnotationOptions(mapOf("background-color" to rgba(MATCH, 0.1f)))
        activeLayer.defaultAnnotationOptions = ReaderViewAnnotationOptions(mapOf("background-color" to rgba(ACTIVE, 0.4f)))
    }

    @Composable
    fun Query(query: String) {
        LaunchedEffect(query) { search(query) }
    }

    @Composable
    fun ActiveResult(item: SearchItem?) {
        LaunchedEffect(item) {
            activeAnnotation?.let { activeLayer.destroyAnnotation(it) }
            activeAnnotation = item?.let { activeLayer.createAnnotation(it.locatorData) }
        }
    }

    @Composable
    fun ReaderColorEffect(readerColor: ReaderColor) {
        val isDark = isSystemInDarkTheme()
        LaunchedEffect(readerColor, isDark) {
            // Dark pages blend the marks by difference so they stay visible; light pages multiply.
            val dark = readerColor == ReaderColor.Dark || readerColor == ReaderColor.System && isDark
            matchLayer.options = ReaderViewAnnotationLayerOptions(mapOf("mix-blend-mode" to if (dark) "difference" else "multiply"))
            matchLayer.defaultAnnotationOptions = ReaderViewAnnotationOptions(mapOf("background-color" to rgba(MATCH, if (dark) 0.6f else 0.1f)))
        }
    }

    /** Stops a running search and removes the layers from the reader view. */
    fun release() {
        searchJob?.cancel()
        matchLayer.destroyAllAnnotations()
        activeLayer.destroyAllAnnotations()
    }

    private fun search(query: String) {
        searchJob?.cancel()
        if (query.isBlank()) {
            matchLayer.destroyAllAnnotations()
            onSearchResult(SearchEmpty)
            return
        }
        val textQuery = engine.readerDocumentSearch.createTextQuery(query, searchOptions)
        searchAgent.setSearchQuery(textQuery)
        onSearchResult(SearchStatus.SEARCHING)
        searchJob = scope.launch {
            textQuery.execute(engine.readerView.getReaderDocuments()).takeRemaining()
                .onSuccess { items ->
                    onSearchResult(
                        SearchCompleted(
                            items.map {
                                SearchItem(it.matchingText, it.textBefore + it.matchingText + it.textAfter, it.locator, it.readerDocumentIndexInSpine)
                            },
                        ),
                    )
                }
                .onError { onSearchResult(SearchStatus.FINISHED) }
        }
    }

    private fun rgba(rgb: Int, alpha: Float): String =
        "rgba(${rgb shr 16 and 0xFF}, ${rgb shr 8 and 0xFF}, ${rgb and 0xFF}, $alpha)"

    private companion object {
        const val MATCH = 0x005ED8
        const val ACTIVE = 0xFF9800
    }
}
