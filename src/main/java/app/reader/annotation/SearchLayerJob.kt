/*
 * Helpers that keep the search highlight layer in step with reader settings: they choose a blend
 * mode from the page color, restyle annotations, and rebuild the annotation layer and its search
 * agent when search is empty. A rebuild destroys the old layer, creates a new one, sets default
 * options, binds a new search agent to it and restyles it if a reader color is known. Two small
 * helpers store a visibility flag and hand chapter lists to slider navigation.
 */
package app.reader.annotation

import a3.IllegalStateError
import android.util.Log
import app.json.ReaderUiUtils
import app.reader6.ContentSpec
import app.reader6.CustomReaderColor
import app.reader6.DarkTheme
import app.reader6.OwnerScope
import app.reader6.ReaderSettings
import app.reader6.SelectedColor
import app.reader6.ThemePickerSettings
import app.reader6.ThemeSettings
import app.reader6.UndefinedColor
import app.reader7.SliderNavigation
import app.reader.state2.SearchEmpty
import app.reader.state2.SearchStatus
import app.search3.ReaderSearchHighlighter
import app.prefs.VisibilityRepository as VisibilityPreference
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.ReadingSystemEngine

/**
 * Maps the content spec to a blend mode string. For example, a CustomReaderColor whose selected
 * page color is dark gives "multiply" and a light one gives "difference"; an undefined color gives
 * null and leaves the layer as it is.
 */
private fun updateBlendMode(
    readerColor: ContentSpec,
    achromaticContent: Boolean,
    annotationLayerOptions: ReaderHighlightLayer
) {
    // Blend mode for highlights; null leaves the current one unchanged.
    val pageColor: String? = when (readerColor) {
        is CustomReaderColor -> {
            val colorResult = readerColor.pageColor
            if (colorResult !is SelectedColor) {
                // Any page color other than SelectedColor or UndefinedColor throws.
                if (colorResult != UndefinedColor.INSTANCE) {
                    throw IllegalStateError(0)
                }
                null
            } else if (ReaderUiUtils.isDarkColor(androidx.compose.ui.graphics.Color(colorResult.color.toULong()))) {
                "multiply"
            } else {
                "difference"
            }
        }

        DarkTheme -> {
            "difference"
        }

        // ReaderSettings picks by achromaticContent: true gives "difference", false gives
        // "multiply".
        ReaderSettings -> {
            if (achromaticContent) {
                "difference"
            } else {
                "multiply"
            }
        }

        ThemeSettings, ThemePickerSettings, OwnerScope -> {
            "multiply"
        }

        else -> {
            throw IllegalStateError(0)
        }
    }
    // Options are pushed to the layer only after a mode was chosen.
    if (pageColor != null) {
        annotationLayerOptions.blendMode = pageColor
        annotationLayerOptions.updateLayerOptions()
    }
}

private fun applyAnnotationStyle(
    highlighter: ReaderSearchHighlighter,
    achromaticContent: ContentSpec,
    isInverted: Boolean
) {
    ReaderSearchHighlighter.updateAnnotationStyle(
        highlighter,
        achromaticContent,
        isInverted
    )
}

private fun recreateAnnotationLayer(
    readingSystemEngine: ReaderSearchHighlighter,
    coverLayer: ReadingSystemEngine,
    annotationStyle: ReaderViewAnnotationOptions,
    achromaticContent: Boolean
) {
    val readerView = coverLayer.readerView
    readingSystemEngine.annotationLayer = readerView.createAnnotationLayer()
    val annotationLayer =
        readingSystemEngine.annotationLayer!!
    annotationLayer.defaultAnnotationOptions = annotationStyle
    // Created after the layer is assigned, so the agent is bound to the new layer, not the
    // destroyed one.
    readingSystemEngine.searchAgent =
        coverLayer.readerDocumentSearch.createReaderViewSearchAgent(readingSystemEngine.annotationLayer)
    val readerColor = readingSystemEngine.readerColor
    // Without a reader color the new layer keeps only the default options.
    if (readerColor != null) {
        ReaderSearchHighlighter.updateAnnotationStyle(
            readingSystemEngine,
            readerColor,
            achromaticContent
        )
    }
}

internal fun rebuildAnnotationLayer(
    enabled: ReaderSearchHighlighter,
    isChecked: SearchStatus,
    notify: Boolean
) {
    // Any status other than SearchEmpty leaves the layer untouched.
    if (isChecked == SearchEmpty) {
        val engine =
            enabled.annotationOptions
        val skipReset =
            enabled.readingSystemEngine
        try {
            val annotationLayer =
                enabled.annotationLayer
            val readerView = skipReset.readerView
            readerView.destroyAnnotationLayer(annotationLayer)
        } catch (e: Exception) {
            // Errors from destroying the layer are logged as a warning and not rethrown.
            androidx.media3.session.legacy.b_2.G(
                Log.w(
                    "SearchManager",
                    "Failed to destroy annotation layer",
                    e
                )
            )
        } finally {
            // A fresh layer is created even when destroying the old one failed.
            recreateAnnotationLayer(enabled, skipReset, engine, notify)
        }
    }
}

private fun persistVisibility(
    favorite: e5.b_2,
    visibilityRepository: VisibilityPreference,
    isKey: Boolean
) {
    // Stores isKey under the repository's visibility key.
    favorite[visibilityRepository.visibilityKey] = isKey
}

private fun setItemsAndNavigate(
    navigation: SliderNavigation,
    chapters: List<Any?>,
    triggerDrive: Boolean
) {
    navigation.items = chapters as List<app.chapters.Chapter>
    // With triggerDrive, the bookmark lookup uses the current locator after the items are
    // replaced.
    if (triggerDrive) {
        navigation.findBookmarkOnPage(navigation.locator)
    }
}
