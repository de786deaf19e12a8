package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A scrolling list of publications: [content] adds the rows, [state] keeps the scroll position. */
@Composable
fun PublicationList(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    content: (LazyListScope) -> Unit,
) {
    LazyColumn(modifier = modifier, state = state, contentPadding = contentPadding) {
        content(this)
    }
}
