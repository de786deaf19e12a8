package highlights

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.compose.lambda.HighlightColor
import app.compose.lambda.OrangeHighlightColor
import java.time.Instant
import app.reader6.HighlightItem
import app.reader6.ReaderColor
import app.ui.css.toCssBorderColor
import app.ui.css.toCssColor
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import readerui.TextSelection

/**
 * The reader's highlights on the page: one annotation layer of the reader view holds a mark for
 * each highlight of the shown document, in the highlight's colour. A tap on a mark selects that
 * highlight, and a text selection the engine reports offers a new one: [onSelect] hands either to the reader screen.
 */
class HighlightController(
    private val readerView: ReaderView,
    @Suppress("unused") private val onUpsertHighlight: (HighlightItem) -> Unit,
    private val onSelect: (TextSelection) -> Unit,
) {
    private val layer = readerView.createAnnotationLayer()
    private val marks = mutableMapOf<String, Pair<HighlightItem, ReaderViewAnnotation>>()
    private var shownSpineIndex = -1

    init {
        layer.options = ReaderViewAnnotationLayerOptions(mapOf("mix-blend-mode" to "multiply"), allowPointerEvents = true)
        layer.addOnAnnotationClickListener { annotation, _ ->
            marks.values.firstOrNull { it.second == annotation }?.let { onSelect(TextSelection(it.first)) }
        }
        // Text the reader selects on the page is offered as a highlight not stored yet, in the first colour.
        readerView.addOnSelectionChangedListener { event ->
            val locator = event.locator
            val text = event.selectionText
            if (event.isRange && locator != null && !text.isNullOrEmpty()) {
                onSelect(TextSelection(HighlightItem("", locator, Instant.now(), text, OrangeHighlightColor.INSTANCE, 0f, 0)))
            }
        }
    }

    /**
     * Marks [highlights] once the reader is ready to show the book. A change of document drops
     * every mark and draws them again; otherwise only removed or changed highlights are redrawn.
     */
    @Composable
    fun Highlights(highlights: List<HighlightItem>, spineIndex: Int, readyToShow: Boolean) {
        LaunchedEffect(highlights, spineIndex, readyToShow) {
            if (!readyToShow) return@LaunchedEffect
            if (spineIndex != shownSpineIndex) {
                layer.destroyAllAnnotations()
                marks.clear()
                shownSpineIndex = spineIndex
            }
            val current = highlights.associateBy { it.annotationId }
            val stale = marks.filter { (id, mark) -> current[id] != mark.first }
            stale.forEach { (id, mark) ->
                layer.destroyAnnotation(mark.second)
                marks.remove(id)
            }
            highlights.forEach { highlight ->
                if (highlight.annotationId !in marks) {
                    marks[highlight.annotationId] = highlight to mark(highlight)
                }
            }
        }
    }

    /** Dark pages blend the marks so they lighten the text behind them; light pages multiply. */
    @Composable
    fun ReaderColorEffect(readerColor: ReaderColor) {
        val isDark = isSystemInDarkTheme()
        LaunchedEffect(readerColor, isDark) {
            val dark = readerColor == ReaderColor.Dark || readerColor == ReaderColor.Night ||
                readerColor == ReaderColor.System && isDark
            layer.options = ReaderViewAnnotationLayerOptions(
                mapOf("mix-blend-mode" to if (dark) "plus-lighter" else "multiply"),
                allowPointerEvents = true
            )
        }
    }

    /**
     * Lets the reader select text while the reader screen shows; a change between the compact and
     * the expanded layout clears the selection, whose menu belongs to the other layout.
     */
    @Composable
    fun SelectionMode(isExpanded: Boolean) {
        DisposableEffect(isExpanded) {
            readerView.contentSelectionEnabled = true
            onDispose { readerView.clearContentSelection() }
        }
    }

    private fun mark(highlight: HighlightItem): ReaderViewAnnotation {
        val annotation = layer.createAnnotation(highlight.locatorData, highlight)
        annotation.options = ReaderViewAnnotationOptions(
            mapOf(
                "background-color" to background(highlight.highlightColor).toCssColor(),
                "border-bottom" to "2px solid ${highlight.highlightColor.argb.toCssBorderColor()}"
            )
        )
        return annotation
    }

    /** The pale page tint of each highlight colour; purple is the last of the four. */
    private fun background(color: HighlightColor): Color = when (color) {
        GreenHighlightColor.INSTANCE -> Color(0xFFDFFFDC)
        BlueHighlightColor.INSTANCE -> Color(0xFFEFFCFF)
        OrangeHighlightColor.INSTANCE -> Color(0xFFFFEDDE)
        else -> Color(0xFFF8F0FF)
    }
}
