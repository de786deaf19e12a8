package app.reader7

import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import app.locator.SimpleLocatorData
import kotlin.jvm.internal.Ref

internal class PageTimelineMapper(
  private val timeline: ContentPositionTimeline,
  var entries: List<VirtualPage>
) {
  suspend fun buildPageEntries(tocIndex: ReaderPublicationNavigation): List<VirtualPage> {
    val result = mutableListOf<VirtualPage>()
    val counter = Ref.IntRef()
    val length = timeline.length
    tocIndex.navigationCollections.forEach { collection ->
      val items = collection.children
      for (i in items.indices) {
        val item = items[i]
        // Items whose position cannot be resolved produce no pages and don't advance the counter.
        val startPosition = timeline.fetchTimelinePosition(item).getOrNull() ?: continue
        // An item spans up to the next item's position; the last one up to the timeline's end.
        val endPosition = if (i < items.size - 1) {
          // If the next position cannot be resolved, this item spans a single position.
          timeline.fetchTimelinePosition(items[i + 1]).getOrNull() ?: (startPosition + 1)
        } else {
          length
        }
        // One page per position, so an end at or before the start adds none. Labels are 1-based
        // and indexes are 0-based, continuing across collections. For example, the third page has
        // label "3" and index 2.
        for (position in startPosition until endPosition) {
          result.add(
            VirtualPage(
              (counter.element + 1).toString(),
              counter.element++,
              position..position + 1,
              position..position + 1,
              listOf(item)
            )
          )
        }
      }
    }
    return result
  }

  suspend fun findPagesForRange(locator: SimpleLocatorData): List<VirtualPage>? {
    val range = timeline.fetchTimelineRange(locator).getOrNull() ?: return null
    val start = range.start
    // A collapsed range still covers the position it points at.
    val end = if (range.start == range.end) range.end + 1 else range.end
    // The exact match compares against the unwidened end.
    entries.firstOrNull { entry ->
      entry.range == (start..range.end)
    }.let { page -> if (page != null) return listOf(page) }

    val result = entries.filter { page ->
      page.range.first <= end && page.range.last >= start
    }

    // If nothing overlaps, the last page is returned only when start is at or past the first page's beginning.
    if (result.isEmpty()) {
      val firstPage = entries.firstOrNull() ?: return result
      if (start < firstPage.range.first) {
        return result
      } else {
        return listOf(entries.last())
      }
    }

    return result
  }

  companion object {
    /** The pages of [publication] on [timeline], each at most [maxPageSpan] places long; null when its navigation can't be fetched. */
    suspend fun create(publication: ReaderPublication, timeline: ContentPositionTimeline, maxPageSpan: Int): PageTimelineMapper? =
      NavigationTimelineBuilder().loadTimelineRanges(publication, timeline, maxPageSpan)
  }
}
