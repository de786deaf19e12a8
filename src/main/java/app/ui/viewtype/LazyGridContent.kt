package app.ui.viewtype

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import publication.PublicationItem

class LazyGridContent(
    val items: List<PublicationItem>,
    private val itemSpacing: Float,
    private val itemPadding: Float,
    private val onItemClick: (Any) -> Unit,
    private val onItemLongClick: (Any) -> Unit,
    private val isSelected: Boolean
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.apply {
            // Compose requires lazy item keys to be unique, so two items with the same identifier
            // make the grid throw. contentType is the item itself, so composition is reused only
            // between equal items. isSelected applies to every item alike.
            items(items, key = {
                it.identifier
            }, contentType = { it }) { item ->
                GridItem(
                    item,
                    itemSpacing,
                    itemPadding,
                    onItemClick,
                    onItemLongClick,
                    isSelected
                )
            }
        }

    }
}
