/*
 * Connects a reading-system engine's text search to Compose state: it owns an annotation layer, a
 * search agent that draws into it, and writes query, status and results into an optional
 * ViewState2. Each composable method starts a LaunchedEffect keyed on its input, so its work
 * reruns only when that input changes. applyReaderColor stores the reader color that
 * applySearchStatus later reapplies for the current theme. applySearchQuery clears old results and
 * starts a search. On FINISHED status, a one-time results listener turns sorted results into
 * PageIndex entries with before and after context, and then indexing starts.
 */
package app.search3

import app.color.isLight
import app.css.toCssRgba
import app.locator.SimpleLocatorData
import app.reader.navigation.ReaderNavigator2
import app.reader.navigation.ViewState2
import app.reader.state2.SearchStatus
import app.reader6.BlackColor
import app.reader6.CustomReaderColor
import app.reader6.GrayColor
import app.reader6.NightColor
import app.reader6.ReaderColor2
import app.reader6.SelectedColor
import app.reader6.SepiaColor
import app.reader6.UndefinedColor
import app.reader6.WhiteColor
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.telnetro.readingsystem.base.TextSearchResultOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ReaderSearchHighlighter(
    internal val readingSystemEngine: ReadingSystemEngine,
    private val scope: CoroutineScope,
    private val viewState: ViewState2?,
    private val readerNavigator: ReaderNavigator2
) {
    var searchJob: Job? = null

    /**
     * Base highlight color; applyHighlightStyle keeps its hue and only changes its alpha.
     */
    private val highlightColor = Color(0xFF005ED8)
    /**
     * Asks for 70 units of context before and after each match, which the results listener later
     * cuts out with ranges.
     */
    private val searchOptions = TextSearchQueryOptions(
        resultOptions = TextSearchResultOptions(contextBeforeLength = 70, contextAfterLength = 70)
    )

    internal var readerColor: ReaderColor2? = null
    /**
     * Created once per instance; the search agent below draws its highlights into this layer.
     */
    internal var annotationLayer = readingSystemEngine.readerView.createAnnotationLayer()
    internal var searchAgent = readingSystemEngine.readerDocumentSearch.createReaderViewSearchAgent(annotationLayer)

    /**
     * Starting style with the opaque highlight color; applyHighlightStyle replaces it with a copy
     * that has a lower alpha.
     */
    internal val annotationOptions = ReaderViewAnnotationOptions(
        styles = mapOf("background-color" to highlightColor.toCssRgba())
    )

    companion object {
        // Lets code outside the class apply the private highlight styling.
        internal fun updateAnnotationStyle(highlighter: ReaderSearchHighlighter, readerColor: ReaderColor2, isDark: Boolean) =
            highlighter.applyHighlightStyle(readerColor, isDark)
    }

    init {
        // Set here so highlights have a color before any reader color is applied.
        annotationLayer.defaultAnnotationOptions = annotationOptions
    }

    // Picks a blend mode and highlight alpha that keep search highlights visible on the page background.
    private fun applyHighlightStyle(readerColor: ReaderColor2, isDark: Boolean) {
        val color = highlightColor

        // For example, a light custom page gives "multiply" and a dark one gives "difference";
        // WhiteColor gives "difference" only when the system theme is dark.
        val blendMode = when (readerColor) {
            is CustomReaderColor -> when (val it = readerColor.pageColor) {
                is SelectedColor -> if (it.color.isLight()) "multiply" else "difference"
                UndefinedColor.INSTANCE -> null
                else -> null
            }
            BlackColor -> "difference"
            WhiteColor -> if (isDark) "difference" else "multiply"
            SepiaColor -> "multiply"
            GrayColor -> "multiply"
            NightColor -> "multiply"
            else -> null
        }

        // A null mode, from an undefined custom color or an unlisted color, leaves the layer
        // options and alpha as they were.
        if (null != blendMode) {
            annotationLayer.options = (
                ReaderViewAnnotationLayerOptions(
                    styles = mapOf("mix-blend-mode" to blendMode)
                )
            )

            // Alpha is 0.6 for custom colors, BlackColor and dark-theme WhiteColor, else 0.1; so
            // SepiaColor gets "multiply" at 0.1 alpha.
            val highlightColor = if (readerColor is CustomReaderColor) {
                color.copy(alpha = 0.6f)
            } else when (readerColor) {
                BlackColor -> color.copy(alpha = 0.6f)
                WhiteColor -> if (isDark) color.copy(alpha = 0.6f) else color.copy(alpha = 0.1f)
                else -> color.copy(alpha = 0.1f)
            }

            // copy keeps the other fields of the starting options and swaps only the styles map.
            annotationLayer.defaultAnnotationOptions = (
                annotationOptions.copy(
                    styles = mapOf("background-color" to highlightColor.toCssRgba())
                )
            )
        }
    }

    @Composable
    fun applyReaderColor(readerColor: ReaderColor2) {
        // Stored so applySearchStatus can reapply the style when the theme is read again.
        this.readerColor = readerColor
        val isDark = isSystemInDarkTheme()
        // Keyed on both values, so either a color change or a theme switch restyles the layer.
        LaunchedEffect(readerColor, isDark) {
            applyHighlightStyle(readerColor, isDark)
        }
    }

    @Composable
    fun applySearchQuery(query: String) {
        // Results and index are reset before searching, so items from the previous query are not
        // shown during the new search.
        LaunchedEffect(query) {
            viewState?.query = query
            viewState?.searchItems = emptyList()
            viewState?.currentItemIndex = 0

            searchAgent.search(query, searchOptions)
        }
    }

    @Composable
    fun applySearchStatus(searchStatus: SearchStatus) {
        val isDark = isSystemInDarkTheme()
        // Keyed only on the status; isDark is the value read in the same composition.
        LaunchedEffect(searchStatus) {
            // Reapply the highlight style for the current theme
            readerColor?.let { applyHighlightStyle(it, isDark) }

            // Registered once, it maps the agent's progress flag onto SEARCHING or FINISHED.
            searchAgent.addIsInProgressListenerOnce { isInProgress: Boolean ->
                println("### Found anything yet? isInProgress: $isInProgress")

                viewState?.searchStatus = if (isInProgress) {
                    SearchStatus.SEARCHING
                } else {
                    SearchStatus.FINISHED
                }
            }

            // Only the FINISHED status sets up the results listener and starts indexing.
            if (searchStatus == SearchStatus.FINISHED) {
                searchAgent.addResultsListenerOnce { query, result ->
                    println("### Found anything yet? query: $query result: $result")

                    // mapNotNull drops every sorted result without a readAloudElementRef.
                    val searchIndex = result.getAllResultsSorted()
                        .mapNotNull { locator ->
                            locator.readAloudElementRef?.let { elementRef ->

                                val afterRange = readingSystemEngine.createRange(elementRef.cfiStart)
                                val aRange = readingSystemEngine.createRange(elementRef.cfiEnd)
                                // If either CFI gives no range, the result becomes null and is
                                // dropped.
                                if (afterRange != null && aRange != null) {
                                    // Moves aRange's start to the match start inside its start
                                    // container.
                                    aRange.setStart(aRange.startContainer, locator.locators.selectionCFI.start.offset)
                                    // Cloned before the end moves, so range keeps the element's
                                    // end; once its start moves to the match end it holds the
                                    // after-context text.
                                    val range = aRange.cloneRange()
                                    // aRange now spans exactly the match.
                                    aRange.setEnd(aRange.endContainer, locator.locators.selectionCFI.end.offset)
                                    // afterRange ends where the match starts and holds the
                                    // before-context text.
                                    afterRange.setEnd(aRange.startContainer, aRange.startOffset)
                                    range.setStart(aRange.endContainer, aRange.endOffset)

                                    // Strips the html and body steps and turns "!" into "#" plus
                                    // the fragment, so "html[1]/body[1]/p[2]" becomes "p[2]".
                                    val sanitizedLocCFI = elementRef.cfiStart
                                        .replace("html[1]/body[1]/", "")
                                        .replace("!", "#${locator.locators.selectionFragment}")

                                    val matchingText = locator.text
                                    val beforeText = afterRange.toString()
                                    val afterText = range.toString()

                                    // The same sanitized CFI serves as both start and end of the
                                    // locator data.
                                    PageIndex(
                                        query = query,
                                        handle = "${locator.locators.selectionFragment}",
                                        matchingText = matchingText,
                                        beforeText = beforeText,
                                        afterText = afterText,
                                        locatorData = SimpleLocatorData(
                                            sanitizedLocCFI,
                                            sanitizedLocCFI
                                        )
                                    )

                                } else {
                                    null
                                }
                            }
                        }

                    // Replaces the list in one step, points at the first match and marks the
                    // search finished.
                    viewState?.searchItems = searchIndex
                    viewState?.currentItemIndex = 0
                    viewState?.searchStatus = SearchStatus.FINISHED
                }

                // Called after the listener is added so that it is already in place when results
                // arrive.
                searchAgent.startIndexing()
            }
        }
    }
}
