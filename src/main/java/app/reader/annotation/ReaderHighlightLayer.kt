/*
 * Draws a reader's highlights as styled annotations on one ReaderView annotation layer and keeps
 * layer-wide styles matched to the theme and a color toggle. The composable render functions
 * launch effects that set the shared blendMode and pointerEventsDisabled fields, then push both to
 * the layer through updateLayerOptions. Highlights from a list or from a new text selection go
 * through createAnnotation and are recorded in annotationsByHighlight, so each item is annotated
 * only once.
 */
package app.reader.annotation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color

import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.compose.lambda.HighlightColor
import app.compose.lambda.OrangeHighlightColor
import app.compose.lambda.PurpleHighlightColor

import app.download.ActionLambda
import app.reader6.HighlightItem
import app.reader6.ReaderColor
import app.reader6.WhiteColor
import app.reader6.ReadingState as ReaderHighlight
import app.reader6.SelectedText
import app.reader7.ActionDispatcher2
import app.reader.state2.PageProgressInfo
import app.ui.css.toCssBorderColor
import app.ui.css.toCssColor
import app.ui.theme.isAppInDarkTheme

import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions

import java.time.Instant
import java.time.temporal.ChronoUnit

class ReaderHighlightLayer(
    readerView: ReaderView,
    private val highlightCallback: ActionDispatcher2,
    onAnnotationClick: ActionLambda
) {

    internal val annotationLayer = readerView.createAnnotationLayer()

    /**
     * A map between highlights and their annotations in the reader view.
     */
    internal val annotationsByHighlight = mutableMapOf<HighlightItem, ReaderViewAnnotation>()

    /**
     * The current blend mode used to control the visual appearance of highlights.
     */
    internal var blendMode: String? = "multiply"

    /**
     * Whether pointer events should be disabled on annotations.
     */
    var pointerEventsDisabled: Boolean = false

    init {
        // The click listener is registered once, and updateLayerOptions runs before any render
        // call so the layer starts with "multiply" blending and pointer events allowed.
        annotationLayer.addOnAnnotationClickListener(AnnotationClickHandler(onAnnotationClick, 0))
        // Set the default layer options
        updateLayerOptions()
    }

    @Composable
    fun renderHighlights(
        highlights: List<HighlightItem>,
        colorToggle: Boolean,
        isDarkTheme: Boolean
    ) {

        // Synchronize the annotations with the highlights. Any changes in the given highlights
        // will reflect new annotations being created in the reader view.
        LaunchedEffect(highlights, colorToggle, isDarkTheme) {
            // Items already in the map keep the annotation they were first given, and isDarkTheme
            // only serves as an effect key that reruns this loop. The border flag passed is
            // colorToggle, the same value renderToggle turns into pointerEventsDisabled.
            highlights.forEach {
                // Only add highlights that are not in the layer yet.
                if (annotationsByHighlight[it] == null) {
                    // Save the new annotation
                    annotationsByHighlight[it] = createAnnotation(it, colorToggle)
                }
            }

        }
    }

    @Composable
    fun renderReaderColor(readerColor: ReaderColor) {
        val isDarkTheme = isAppInDarkTheme()
        LaunchedEffect(readerColor, isDarkTheme) {
            // White reader color gives "lighten" in dark theme and "multiply" in light theme; any
            // other color gives "plus-lighter" in dark theme and "multiply" in light theme.
            blendMode = if (readerColor == WhiteColor) {
                if (isDarkTheme) { "lighten" } else "multiply"
            } else if (isDarkTheme) {
                "plus-lighter"
            } else {
                "multiply"
            }
            // Setting blendMode alone changes nothing on screen; the layer only picks it up when
            // its options are rebuilt here.
            updateLayerOptions()
        }
    }

    @Composable
    fun renderToggle(colorToggle: Boolean) {
        LaunchedEffect(colorToggle) {
            // Toggle off makes annotations ignore pointer input, and new annotations from
            // addHighlight then get no border.
            pointerEventsDisabled = !colorToggle
            updateLayerOptions()
        }
    }

    internal fun createAnnotation(readerHighlight: ReaderHighlight, highlightAllowed: Boolean): ReaderViewAnnotation {
        val annotation = annotationLayer.createAnnotation(
            readerHighlight.bookmarkColor,
            readerHighlight
        )

        val styles = buildMap {
            put(
                "background-color",
                when (readerHighlight.locator) {
                    // The fill is chosen from the highlight's locator: each of the four highlight
                    // color instances maps to a fixed light tint, and any other value throws
                    // NoWhenBranchMatchedException before the annotation gets options.
                    GreenHighlightColor.INSTANCE -> Color(0xFFDFFFDC)
                    BlueHighlightColor.INSTANCE -> Color(0xFFEFFCFF)
                    OrangeHighlightColor.INSTANCE -> Color(0xFFFFEDDE)
                    PurpleHighlightColor.INSTANCE -> Color(0xFFF8F0FF)
                    else -> throw NoWhenBranchMatchedException()
                }.toCssColor()
            )
            if (highlightAllowed) {
                // The 2px border takes its color from the locator's argb value and is added only
                // when highlightAllowed is true.
                put("border", "2px solid ${readerHighlight.locator.argb.toCssBorderColor()}")
            }
        }

        val annotationOptions = ReaderViewAnnotationOptions(
            styles = styles
        )
        annotation.options = annotationOptions

        return annotation
    }



    fun addHighlight(
        selectedText: SelectedText,
        selectedColorItem: HighlightColor,
        pageProgress: PageProgressInfo,
        publicationId: String?,
        isDarkTheme: Boolean
    ) {
        // Without a publication id, no highlight, annotation or callback is produced.
        if(publicationId == null) {
            return;
        }
        // The id uses the full-precision instant, while the date is truncated to seconds.
        val now = Instant.now()
        val time = now.truncatedTo(ChronoUnit.SECONDS)
        val id = "$publicationId-$now"
        val highlight = HighlightItem(
            id,
            selectedText.locatorData,
            time,
            selectedText.selectedText,
            selectedColorItem,
            selectedText.percentageInBook,
            pageProgress.pageInBook
        )
        val annotation = createAnnotation(highlight, !pointerEventsDisabled)
        // The map entry is written before the dispatcher call, so a later renderHighlights pass
        // that includes an equal item finds it and creates no second annotation.
        annotationsByHighlight[highlight] = annotation
        highlightCallback(highlight)
    }

    internal fun updateLayerOptions() {
        // With blendMode "multiply" and pointer events enabled, this map holds only
        // "mix-blend-mode": "multiply" and allowPointerEvents is true. Disabling pointer events
        // adds "pointer-events": "none" and sets allowPointerEvents to false. A null blendMode
        // leaves the blend key out.
        val styles = buildMap {
            blendMode?.let { put("mix-blend-mode", it) }

            if (pointerEventsDisabled) {
                put("pointer-events", "none")
            }
        }

        val layerOptions = ReaderViewAnnotationLayerOptions(
            styles = styles,
            // Allow pointer events if they are not disabled.
            allowPointerEvents = !pointerEventsDisabled
        )
        annotationLayer.options = layerOptions
    }

}
