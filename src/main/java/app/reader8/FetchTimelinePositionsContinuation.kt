package app.reader8

import app.locator.SimpleLocatorData

/**
 * Suspending forms of the timeline lookups. Each one calls the plain method with the same
 * argument.
 */
suspend fun ReaderContentPositionTimeline.fetchTimelinePositionsAsync(locatorList: List<SimpleLocatorData>) = fetchTimelinePositions(locatorList)

suspend fun ReaderContentPositionTimeline.fetchTimelinePositionsForNavigationItemsAsync(navigationItemIds: List<String>) = fetchTimelinePositionsForNavigationItems(navigationItemIds)
