/*
 * Exposes two timeline position lookups on ReaderContentPositionTimeline as suspend extensions,
 * each passing its list straight to the matching member call and returning that result.
 */
package app.reader8

import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

suspend fun ReaderContentPositionTimeline.fetchTimelinePositionsAsync(locatorList: List<SimpleLocatorData>) = fetchTimelinePositions(locatorList)

suspend fun ReaderContentPositionTimeline.fetchTimelinePositionsForNavigationItemsAsync(navigationItems: List<ReaderPublicationNavigationItem>) = fetchTimelinePositionsForNavigationItems(navigationItems)
