package paging

import app.locator.SimpleLocatorData
import app.reader7.PageTimelineMapper
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ReaderPublication

/**
 * Numbers the pages of [publication] as [mapper] lays them on its [timeline]: a locator is on the first page that the
 * mapping gives for its range, numbered as that page's label.
 */
internal class PageLocator(
    private val mapper: PageTimelineMapper,
    timeline: ContentPositionTimeline,
    publication: ReaderPublication,
) {
    /** The book's pages. */
    val pageCount: Int get() = mapper.entries.size

    /** The page of [locator]; 0 where the mapping gives it none. */
    suspend fun pageOf(locator: SimpleLocatorData): Int = mapper.findPagesForRange(locator)?.firstOrNull()?.label?.toIntOrNull() ?: 0
}
