package app.pager

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.deeplink.UiHelpers

/**
 * Wraps the stored arguments as column-scoped sheet content by passing them unchanged to
 * UiHelpers.TextSettingsContent. The column scope itself is not used.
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
    private val onSelect: (Int) -> Unit,
    private val colours: ReaderState?,
    private val onAction: (Float) -> Unit,
    private val sheetState: h0.p1_2,
    private val onDismissRequest: () -> Unit,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope
    ) {
        UiHelpers.TextSettingsContent(
            modifier = null,
            visible = visible,
            pagerState = pagerState,
            cornerRadius = cornerRadius,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            elevation = elevation,
            onBack = onBack,
            topPadding = topPadding,
            bottomPadding = bottomPadding,
            onSelect = onSelect,
            colours = colours,
            onAction = { value ->
                onAction(value)
            },
            sheetState = sheetState,
            onDismissRequest = onDismissRequest,
        )
    }
}
