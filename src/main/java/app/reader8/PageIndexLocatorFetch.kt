package app.reader8

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that fetches the locator for a page index, either from a
 * [ReaderContentPositionTimeline] (kind 0) or from a [PageProgressionTimelineImpl] (any other kind).
 */
class PageIndexLocatorFetch(
    @JvmField val timeline: CoroutineScope,
    @JvmField val pageIndex: Int,
    @JvmField val kind: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? =
        when (kind) {
            // The cast must match kind: 0 needs a ReaderContentPositionTimeline, any other value a
            // PageProgressionTimelineImpl, otherwise ClassCastException.
            0 -> (timeline as ReaderContentPositionTimeline).fetchLocator(pageIndex)
            else -> (timeline as PageProgressionTimelineImpl).fetchLocatorFromPageIndex(pageIndex)
        }
}
