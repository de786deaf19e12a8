/*
 * Builds the text layout settings body from values captured at construction and runs it inside the
 * sheet's column content. The fields do not map by name. cornerRadius becomes lineSpacing,
 * elevation becomes wordSpacing, topPadding becomes letterSpacing and bottomPadding becomes
 * pageMargins. Their setters are onDismiss, onConfirm, onBack and onSelect in that order, and
 * onAction receives each alignment choice.
 */
package app.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.deeplink.TextLayoutSettings

/**
 * Wraps the stored arguments as column-scoped sheet content by passing them unchanged to
 * TextLayoutSettings. The column scope itself is not used.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ColourSheetContent(
    private val visible: Boolean,
    private val pagerState: SheetState,
    private val cornerRadius: Float,
    private val onDismiss: (Float) -> Unit,
    private val onConfirm: (Float) -> Unit,
    private val elevation: Float,
    private val onBack: (Float) -> Unit,
    private val topPadding: Float,
    private val bottomPadding: Float,
    private val onSelect: (Float) -> Unit,
    private val colours: AlignmentOption,
    private val onAction: (Any?) -> Unit,
    private val sheetState: h0.p1_2,
    private val onDismissRequest: () -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope, composer: Composer, changed: Int
    ) {
        // The composable body runs in the caller's composer, as the sheet's column content.
        val content: @Composable () -> Unit = {
        TextLayoutSettings(
            modifier = Modifier,
            isExpanded = visible,
            sheetState = pagerState,
            lineSpacing = cornerRadius,
            onLineSpacing = onDismiss,
            onWordSpacing = onConfirm,
            wordSpacing = elevation,
            onLetterSpacing = onBack,
            letterSpacing = topPadding,
            pageMargins = bottomPadding,
            onPageMargins = onSelect,
            alignmentOption = colours,
            onAlignment = { value ->
                onAction(value)
            },
            paddingValues = sheetState,
            onDismiss = onDismissRequest,
        )
        }
        // At runtime a parameterless composable lambda takes a Composer and an Int of change
        // flags. Here 0 is passed instead of the received changed value, so no argument is marked
        // as unchanged.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
