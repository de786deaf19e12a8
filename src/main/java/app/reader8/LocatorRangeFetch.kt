package app.reader8

/** Suspend block that fetches a locator covering a range from a [ReaderContentPositionTimeline]. */
class LocatorRangeFetch(
    @JvmField val timeline: ReaderContentPositionTimeline,
    @JvmField val rangeStart: Int,
    @JvmField val rangeEnd: Int
) : suspend () -> Any? {

    /**
     * The range bounds are passed through unchecked to fetchLocatorAsRange.
     */
    override suspend fun invoke(): Any? {
        return timeline.fetchLocatorAsRange(rangeStart, rangeEnd)
    }
}
