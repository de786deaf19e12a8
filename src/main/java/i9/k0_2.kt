/*
 * Shows the reader's text layout sheet. d packs its arguments into a TextLayoutOptions, gets the
 * private sheet lambda back through restartArg and runs it with those options. The sheet opens a
 * ModalBottomSheet, full screen on expanded windows, and hands the values and callbacks to
 * ColourSheetContent. Alignments are translated through the alignments map on the way in and on
 * the way back out.
 */
package i9

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.pager.ColourSheetContent
import app.pager.Justify
import app.pager.Left
import app.pager.Original
import app.pager.Right
import app.reader6.JustifyAlignment
import app.reader6.LeftAlignment
import app.reader6.ModifierSpec
import app.reader6.OriginalAlignment
import app.reader6.RightAlignment
import readerui.isExpandedLayout
import selection.restartArg

/** The reader's text layout options sheet under the obfuscated name the reader's menu calls it by. */
object k0_2 {
    /**
     * The sheet with the text alignment, then line, word and letter spacing and the page margins;
     * each change goes to its callback. Full screen on expanded windows.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun d(
        onDismiss: () -> Any?,
        textAlignment: ModifierSpec,
        lineSpacing: Float,
        onLineSpacing: (Any?) -> Any?,
        onWordSpacing: (Any?) -> Any?,
        wordSpacing: Float,
        onLetterSpacing: (Any?) -> Any?,
        letterSpacing: Float,
        pageMargins: Float,
        onPageMargins: (Any?) -> Any?,
        onAlignment: (Any?) -> Any?,
        windowSizeClass: WindowSizeClass,
        contentPadding: PaddingValues,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        // changed and changed1 are not passed on, so the sheet is always invoked with 0 as its
        // changed value.
        restartArg<(TextLayoutOptions, Composer, Int) -> Unit>(sheet).invoke(
            TextLayoutOptions(
                onDismiss, textAlignment, lineSpacing, onLineSpacing, onWordSpacing, wordSpacing, onLetterSpacing,
                letterSpacing, pageMargins, onPageMargins, onAlignment, windowSizeClass, contentPadding,
            ),
            composer, 0
        )
    }

    /**
     * Bundles d's arguments, in d's parameter order, so the sheet lambda can take a single
     * parameter.
     */
    class TextLayoutOptions(
        val onDismiss: () -> Any?,
        val textAlignment: ModifierSpec,
        val lineSpacing: Float,
        val onLineSpacing: (Any?) -> Any?,
        val onWordSpacing: (Any?) -> Any?,
        val wordSpacing: Float,
        val onLetterSpacing: (Any?) -> Any?,
        val letterSpacing: Float,
        val pageMargins: Float,
        val onPageMargins: (Any?) -> Any?,
        val onAlignment: (Any?) -> Any?,
        val windowSizeClass: WindowSizeClass,
        val contentPadding: PaddingValues,
    )
}

/**
 * Pairs each reader alignment spec with the pager's alignment object. getValue throws for a spec
 * that is not one of these four keys. The reverse lookup with first needs the four values to be
 * distinct, and it throws if a choice matches none of them.
 */
private val alignments = mapOf(OriginalAlignment to Original.INSTANCE, JustifyAlignment to Justify.INSTANCE, LeftAlignment to Left.INSTANCE, RightAlignment to Right.INSTANCE)

// The first commit's sheet content (ColourSheetContent, TextLayoutSettings): the alignment menu, then line, word and
// letter spacing and the page margins, with their bounds and steps.
@OptIn(ExperimentalMaterial3Api::class)
private val sheet: @Composable (k0_2.TextLayoutOptions) -> Unit = { options ->
    val isExpanded = isExpandedLayout(options.windowSizeClass)
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = { options.onDismiss() },
        modifier = if (isExpanded) Modifier.fillMaxSize() else Modifier,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        // The alignment goes in as its pager object and comes back as its spec. For example,
        // picking Left.INSTANCE makes entries.first find LeftAlignment, so onAlignment receives
        // LeftAlignment. onDismiss is reached both from the sheet's dismiss request and from the
        // content's own close callback.
        ColourSheetContent(
            isExpanded, sheetState, options.lineSpacing, { options.onLineSpacing(it) }, { options.onWordSpacing(it) },
            options.wordSpacing, { options.onLetterSpacing(it) }, options.letterSpacing, options.pageMargins,
            { options.onPageMargins(it) }, alignments.getValue(options.textAlignment),
            { choice -> options.onAlignment(alignments.entries.first { it.value == choice }.key) },
            options.contentPadding, { options.onDismiss() },
        ).invoke(this, currentComposer, 0)
    }
}
