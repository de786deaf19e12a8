package effects

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

/**
 * The search results' scroll effect (kind 27): once the list starts scrolling, the search field gives up its
 * focus, so the keyboard closes, and [onFocusChanged] hears false, as a tap outside the field does.
 */
@Suppress("UNUSED_PARAMETER")
fun ListScrollEffect(
    listState: LazyListState,
    focusManager: FocusManager,
    onFocusChanged: (Boolean) -> Unit,
    continuation: Any?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
        if (scrolling) {
            focusManager.clearFocus()
            onFocusChanged(false)
        }
    }
}
