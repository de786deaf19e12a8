/*
 * Supplies the lazy layout with items from a LazyItemsContent. The item count is the number of its
 * intervals, and keys, indexes and content types come from the key map and the content. Each item
 * is composed inside a pinnable wrapper tied to the drag state's pinned items.
 */
package app.lazylist

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.Composable

class LazyListItemProvider(
    @JvmField val dragState: LazyListDragState,
    @JvmField val itemsContent: LazyItemsContent,
    @JvmField val keyIndexMap: LazyLayoutKeyIndexMap,
) : LazyLayoutItemProvider
{
    override val itemCount: Int
        get() = itemsContent.intervals().size

    @Composable
    override fun Item(index: Int, key: Any) {
        // The pinnable wrapper lets an item stay composed while it is pinned, even after it
        // scrolls out of view.
        LazyLayoutPinnableItem(key, index, dragState.pinnedItems) {
            itemsContent.ItemContent(index)
        }
    }

    // Keys from the key/index map take precedence over the content's own keys.
    override fun getKey(index: Int): Any {
        return keyIndexMap.getKey(index) ?: itemsContent.getKey(index)
    }

    override fun getContentType(index: Int): Any? {
        return itemsContent.getContentType(index)
    }

    override fun getIndex(key: Any): Int {
        return keyIndexMap.getIndex(key)
    }

    // Equality and hash use only itemsContent, so providers with different key maps or drag states
    // compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyListItemProvider) return false
        return itemsContent == other.itemsContent
    }

    override fun hashCode(): Int {
        return itemsContent.hashCode()
    }

}
