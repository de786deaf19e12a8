/*
 * Wraps one ReaderContentPositionTimeline lookup for a navigation item as a suspend lambda, like
 * TimelineCallLambda but for a navigation item instead of locator data.
 */
package app.reader8

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

class NavigationItemTimelineCall(
    private val timelineService: ReaderContentPositionTimeline,
    private val navigationItem: ReaderPublicationNavigationItem,
    // Selects which timeline call this lambda makes.
    private val caseIndex: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // 0 fetches the position and 1 the range; every other index, negatives included, runs
        // intersectsLocator.
        return when (caseIndex) {
            0 ->
                timelineService.fetchTimelinePosition(
                    navigationItem
                )
            1 ->
                timelineService.fetchTimelineRange(
                    navigationItem
                )
            else ->

                timelineService.intersectsLocator(
                    navigationItem
                )
        }
    }
}
