/*
 * Wraps one ReaderContentPositionTimeline lookup for a SimpleLocatorData as a suspend lambda
 * returning Any?, so the call can be stored and run later.
 */
package app.reader8

import app.locator.SimpleLocatorData

class TimelineCallLambda(
    private val timelineService: ReaderContentPositionTimeline,
    private val locator: SimpleLocatorData,
    // Selects which timeline call this lambda makes.
    private val caseIndex: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // 0 selects the position and 1 the range; any other index runs intersectsLocator.
        return when (caseIndex) {
            0 ->
                timelineService.fetchTimelinePosition(
                    locator
                )
            1 ->
                timelineService.fetchTimelineRange(
                    locator
                )
            else ->

                timelineService.intersectsLocator(
                    locator
                )
        }
    }
}
