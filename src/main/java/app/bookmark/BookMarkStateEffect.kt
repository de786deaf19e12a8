package app.bookmark

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.compose.lambda.ItemRef

// Scrolls the list back to the top before recording the newly selected item.
suspend fun bookMarkStateEffect(
    ref: MutableState<ItemRef?>,
    index: ItemRef,
    listState: LazyListState
) {
    // This is an identity check, so an equal but distinct ItemRef still triggers a scroll.
    if (ref.value !== index) {
        listState.scrollToItem(0)
        ref.value = index
    }
}
