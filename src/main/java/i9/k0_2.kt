package i9

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.deeplink.SpacingStepper
import app.reader6.JustifyAlignment
import app.reader6.LeftAlignment
import app.reader6.ModifierSpec
import app.reader6.OriginalAlignment
import app.reader6.RightAlignment
import com.evderio.reader.app.R
import readerui.isExpandedLayout
import selection.restartArg
import textsettings.SpacingStepAction
import theme.LocalDimensions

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
        restartArg<(TextLayoutOptions, Composer, Int) -> Unit>(sheet).invoke(
            TextLayoutOptions(
                onDismiss, textAlignment, lineSpacing, onLineSpacing, onWordSpacing, wordSpacing, onLetterSpacing,
                letterSpacing, pageMargins, onPageMargins, onAlignment, windowSizeClass, contentPadding,
            ),
            composer, 0
        )
    }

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

private val alignments = listOf(OriginalAlignment to "Original", JustifyAlignment to "Justify", LeftAlignment to "Left", RightAlignment to "Right")

// Line spacing steps by 0.1 within 60%-240%; the others are percentages: word spacing by 10 within
// -10%-100%, letter spacing by 1 within -10%-20%, margins by 1 within 2%-40%.
@OptIn(ExperimentalMaterial3Api::class)
private val sheet: @Composable (k0_2.TextLayoutOptions) -> Unit = { options ->
    val isExpanded = isExpandedLayout(options.windowSizeClass)
    val dimensions = LocalDimensions.current
    val horizontalPadding = Modifier.padding(horizontal = if (isExpanded) dimensions.largeSpacing else dimensions.mediumSpacing)
    val onLine: (Float) -> Unit = { options.onLineSpacing(it) }
    val onWord: (Float) -> Unit = { options.onWordSpacing(it) }
    val onLetter: (Float) -> Unit = { options.onLetterSpacing(it) }
    val onMargins: (Float) -> Unit = { options.onPageMargins(it) }
    ModalBottomSheet(
        onDismissRequest = { options.onDismiss() },
        modifier = if (isExpanded) Modifier.fillMaxSize() else Modifier,
        sheetState = rememberModalBottomSheetState(),
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        Column(
            Modifier.fillMaxWidth().padding(options.contentPadding).padding(bottom = dimensions.smallSpacing)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                stringResource(R.string.settings_layout_title), modifier = horizontalPadding,
                fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge,
            )
            Text(stringResource(R.string.settings_text_alignment), modifier = horizontalPadding, style = MaterialTheme.typography.titleMedium)
            Row(horizontalPadding, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for ((alignment, label) in alignments) {
                    FilterChip(
                        selected = options.textAlignment == alignment,
                        onClick = { options.onAlignment(alignment) },
                        label = { Text(label) },
                    )
                }
            }
            Row(horizontalPadding) {
                SpacingStepper(
                    Modifier.weight(1f), stringResource(R.string.settings_line_spacing), options.lineSpacing, 0.6f, 2.4f,
                    remember(onLine, options.lineSpacing) { SpacingStepAction(onLine, options.lineSpacing, 0) },
                    remember(onLine, options.lineSpacing) { SpacingStepAction(onLine, options.lineSpacing, 1) },
                )
                Spacer(Modifier.width(24.dp))
                SpacingStepper(
                    Modifier.weight(1f), stringResource(R.string.settings_word_spacing), options.wordSpacing / 100, -0.1f, 1.0f,
                    remember(onWord, options.wordSpacing) { SpacingStepAction(onWord, options.wordSpacing, 2) },
                    remember(onWord, options.wordSpacing) { SpacingStepAction(onWord, options.wordSpacing, 3) },
                )
            }
            Row(horizontalPadding) {
                SpacingStepper(
                    Modifier.weight(1f), stringResource(R.string.settings_letter_spacing), options.letterSpacing / 100, -0.1f, 0.2f,
                    remember(onLetter, options.letterSpacing) { SpacingStepAction(onLetter, options.letterSpacing, 6) },
                    remember(onLetter, options.letterSpacing) { SpacingStepAction(onLetter, options.letterSpacing, 7) },
                )
                Spacer(Modifier.width(24.dp))
                SpacingStepper(
                    Modifier.weight(1f), stringResource(R.string.settings_page_margins), options.pageMargins / 100, 0.02f, 0.4f,
                    remember(onMargins, options.pageMargins) { SpacingStepAction(onMargins, options.pageMargins, 4) },
                    remember(onMargins, options.pageMargins) { SpacingStepAction(onMargins, options.pageMargins, 5) },
                )
            }
        }
    }
}
