/*
 * Serves a lazy layout from the intervals object: it gives the count, content types and keys from
 * it, and composes each item with an index local to its interval. Keys come from keyMap first, and
 * from intervals only when keyMap has none.
 */
package lazylayout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.Composable

internal class LazyItemProvider(
  val scope: LoadEpubContinuation,
  val intervals: AccountPresenter,
  val itemScope: ZipCentralEntry,
  val keyMap: LazyLayoutKeyIndexMap,
) : LazyLayoutItemProvider {
  override val itemCount: Int
    get() = intervals.getAllIntervals().size

  override fun getKey(index: Int): Any = keyMap.getKey(index) ?: intervals.getKey(index)

  override fun getContentType(index: Int): Any? = intervals.getContentType(index)

  override fun getIndex(key: Any): Int = keyMap.getIndex(key)

  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  override fun Item(index: Int, key: Any) {
    // Pinning is keyed on both key and index through the scope's pinnedItems, so a pinned item
    // stays composed while it is off screen.
    LazyLayoutPinnableItem(key, index, scope.pinnedItems) {
      val interval = intervals.getAllIntervals().get(index = index)
      // Converts the global index to one within the interval, e.g. index 13 in an interval
      // starting at 10 gives 3.
      val localIndex = index - interval.startIndex
      val content = (interval.value as WaitContinuation).item
      itemScope.content(localIndex)
    }
  }

  /**
   * Equality and hash both depend only on intervals, so two providers sharing intervals count as
   * equal even if their keyMap or scope differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    val lazyItemProvider = other as? LazyItemProvider ?: return false
    return intervals == lazyItemProvider.intervals
  }

  override fun hashCode(): Int = intervals.hashCode()
}
