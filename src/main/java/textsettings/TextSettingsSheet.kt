/*
 * Shows a modal bottom sheet with a title and two rows of spacing steppers, each bound to one
 * value and its change callback. Each stepper gets two SpacingStepAction buttons with a pair of
 * mode numbers (0/1, 2/3, 6/7, 4/5), and StepAdjustLambda reads the mode to pick its step. Word
 * spacing, letter spacing and page margin arrive as whole percentages and are divided by 100 for
 * display against fractional bounds. Line height is passed unscaled.
 */
package textsettings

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.deeplink.SpacingStepper
import com.evderio.reader.app.R
import readerui.isExpandedLayout
import theme.LocalDimensions

/**
 * The reader's text settings sheet: steppers for line height, word and letter spacing and the page
 * margin, with the bounds and steps of the layout settings (app.deeplink.TextLayoutSettings). Full
 * screen on expanded windows. The reader keeps one page margin, which [margins] and [pageMargin]
 * both give, so one stepper shows it.
 */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextSettingsSheet(
    onDismiss: () -> Unit,
    margins: Float,
    pageMargin: Float,
    onMarginsChange: (Float) -> Unit,
    onPageMarginChange: (Float) -> Unit,
    lineHeight: Float,
    onLineHeightChange: (Float) -> Unit,
    letterSpacing: Float,
    wordSpacing: Float,
    onLetterSpacingChange: (Float) -> Unit,
    onWordSpacingChange: (Float) -> Unit,
    windowSizeClass: WindowSizeClass,
    paddingValues: PaddingValues,
) {
    // One flag drives both the sheet's size and the side padding, so the two switch together when
    // the window class changes.
    val isExpanded = isExpandedLayout(windowSizeClass)
    val dimensions = LocalDimensions.current
    // Built once and shared by the title and both rows, so they all start at the same inset: with
    // the default ScreenDimensions that is 24 dp on expanded windows and 16 dp otherwise.
    val horizontalPadding = Modifier.padding(
        horizontal = if (isExpanded) dimensions.largeSpacing else dimensions.mediumSpacing
    )
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = if (isExpanded) Modifier.fillMaxSize() else Modifier,
        sheetState = rememberModalBottomSheetState(),
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        // The paddingValues insets and the small bottom gap come before verticalScroll, so they
        // stay outside the scrolling area and the steppers scroll inside them when they are taller
        // than the sheet.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .padding(bottom = dimensions.smallSpacing)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                stringResource(R.string.settings_layout_title),
                modifier = horizontalPadding,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )
            // Line height steps by 0.1 within 60%-240%; the others are percentages: word spacing
            // steps by 10 within -10%-100%, letter spacing by 1 within -10%-20%, margins by 1
            // within 2%-40%.
            Row(horizontalPadding) {
                // Line height is not scaled, so its 0.6 to 2.4 bounds apply to the value directly.
                // Each remember is keyed on the callback and the current value, so a new action
                // that holds the latest value is made after every change; without the value key a
                // button would keep stepping from a stale value.
                SpacingStepper(
                    Modifier.weight(1f), stringResource(R.string.settings_line_spacing), lineHeight, 0.6f, 2.4f,
                    remember(onLineHeightChange, lineHeight) { SpacingStepAction(onLineHeightChange, lineHeight, 0) },
                    remember(onLineHeightChange, lineHeight) { SpacingStepAction(onLineHeightChange, lineHeight, 1) },
                )
                // A fixed 24 dp gap; the two weighted steppers split the rest of the row equally.
                Spacer(Modifier.width(24.dp))
                // For example, a word spacing of 50 shows as 0.5 within the -0.1 to 1.0 bounds,
                // while the actions get the unscaled 50, so they step in percent.
                SpacingStepper(
                    Modifier.weight(1f), stringResource(R.string.settings_word_spacing), wordSpacing / 100, -0.1f, 1.0f,
                    remember(onWordSpacingChange, wordSpacing) { SpacingStepAction(onWordSpacingChange, wordSpacing, 2) },
                    remember(onWordSpacingChange, wordSpacing) { SpacingStepAction(onWordSpacingChange, wordSpacing, 3) },
                )
            }
            Row(horizontalPadding) {
                // Letter spacing takes modes 6 and 7 and the margin stepper takes 4 and 5: the
                // mode number picks the step, not the stepper's position.
                SpacingStepper(
                    Modifier.weight(1f), stringResource(R.string.settings_letter_spacing), letterSpacing / 100, -0.1f, 0.2f,
                    remember(onLetterSpacingChange, letterSpacing) { SpacingStepAction(onLetterSpacingChange, letterSpacing, 6) },
                    remember(onLetterSpacingChange, letterSpacing) { SpacingStepAction(onLetterSpacingChange, letterSpacing, 7) },
                )
                Spacer(Modifier.width(24.dp))
                // For example, a pageMargin of 10 shows as 0.1, inside the 0.02 to 0.4 bounds.
                SpacingStepper(
                    Modifier.weight(1f), stringResource(R.string.settings_page_margins), pageMargin / 100, 0.02f, 0.4f,
                    remember(onPageMarginChange, pageMargin) { SpacingStepAction(onPageMarginChange, pageMargin, 4) },
                    remember(onPageMarginChange, pageMargin) { SpacingStepAction(onPageMarginChange, pageMargin, 5) },
                )
            }
        }
    }
}
