/*
 * Provides the app's modal bottom sheets. AppModalBottomSheet passes its arguments straight
 * through to Material's ModalBottomSheet with zero content window insets, and menuBottomSheet
 * builds on it to show a column of tappable rows, one per menu option. A tap first animates the
 * sheet closed in a coroutine and, once that job completes, calls the dismiss callback and then
 * the item callback, so the sheet is gone before the caller acts on the choice.
 */
package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.collections.ui.CollectionMenuOption
import kotlinx.coroutines.launch

/**
 * The app's modal bottom sheet: Material's, with no window insets of its own, since its callers
 * pad the sheet and its content for the system bars themselves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable ColumnScope.() -> Unit,
) {
    // Zero content window insets on every side means the sheet adds no padding for the system
    // bars; content that must clear them has to be padded by the caller, as menuBottomSheet does
    // with contentPadding.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        dragHandle = dragHandle,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = content,
    )
}

/**
 * A bottom sheet listing [items], each with its icon tinted by [tint] and its name in its own
 * colour, under [title] when one is given. Choosing an item hides the sheet, then dismisses it
 * and hands the item to [onItemClick].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T : CollectionMenuOption> menuBottomSheet(
    title: String?,
    tint: () -> Color,
    onDismiss: () -> Unit,
    items: List<T>,
    contentPadding: PaddingValues,
    onItemClick: (T) -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open fully, so hide() goes straight from expanded to
    // hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    AppModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        Column(modifier = Modifier.padding(contentPadding)) {
            // With no title, the first row sits directly under the drag handle.
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            for (item in items) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // invokeOnCompletion runs whether hide() finishes or is cancelled, for
                            // example when the composition's scope ends mid-animation, so the
                            // dismiss and item callbacks still fire in both cases.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                // Dismissal is reported before the chosen item, always in this
                                // order.
                                onDismiss()
                                onItemClick(item)
                            }
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    // The tint lambda is called for every row during composition; the icon has no
                    // content description, so screen readers rely on the item's name beside it.
                    Icon(painterResource(item.icon), contentDescription = null, tint = tint())
                    Text(
                        text = item.name,
                        modifier = Modifier.padding(start = 16.dp),
                        color = item.color,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
    }
}
