package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException
import app.document.IntegerRange
import app.locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult

/**
 * A timeline of positions in a publication, measured in the timeline's unit of measurement.
 */
public interface ContentPositionTimeline {

    /**
     * The serialized data of the timeline.
     */
    public val serializedData: String

    /**
     * The unit of measurement used with the timeline.
     */
    public val unit: ContentPositionTimelineUnit

    /**
     * The length of the timeline.
     */
    public val length: Int

    /**
     * A list of the `ReaderDocument`s that are a part of the timeline.
     */
    public val readerDocuments: List<ReaderDocument>

    /**
     * Fetch the timeline position of a locator or navigation item.
     */
    public suspend fun fetchTimelinePosition(locator: SimpleLocatorData): TelnetroResult<Int>
    public suspend fun fetchTimelinePosition(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<Int>
    public fun fetchTimelinePosition(navigationItem: ReaderPublicationNavigationItem, onSuccess: (result: Int) -> Unit, onError: (error: TelnetroException) -> Unit)
    public fun fetchTimelinePosition(locator: SimpleLocatorData, onSuccess: (result: Int) -> Unit, onError: (error: TelnetroException) -> Unit)

    /**
     * Fetch the timeline positions of a list of locators.
     */
    public suspend fun fetchTimelinePositions(locators: List<SimpleLocatorData>): TelnetroResult<out List<TelnetroResult<Int>>>
    /**
     * Each locator gets its own inner result, so one locator that cannot be resolved does not fail
     * the whole batch.
     */
    public fun fetchTimelinePositions(locators: List<SimpleLocatorData>, onSuccess: (result: List<TelnetroResult<Int>>) -> Unit, onError: (error: TelnetroException) -> Unit)

    /**
     * A separate name is needed because List<SimpleLocatorData> and
     * List<ReaderPublicationNavigationItem> erase to the same JVM signature as
     * fetchTimelinePositions.
     */
    public suspend fun fetchTimelinePositionsForNavigationItems(navigationItems: List<ReaderPublicationNavigationItem>): TelnetroResult<out List<TelnetroResult<Int>>>
    public fun fetchTimelinePositionsForNavigationItems(navigationItems: List<ReaderPublicationNavigationItem>, onSuccess: (result: List<TelnetroResult<Int>>) -> Unit, onError: (error: TelnetroException) -> Unit)

    /**
     * Fetch the timeline range covered by a locator or navigation item.
     */
    public suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<IntegerRange>
    /**
     * A range is returned, not a single position, because a locator or navigation item can cover a
     * span of the timeline.
     */
    public suspend fun fetchTimelineRange(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<IntegerRange>
    public fun fetchTimelineRange(locator: SimpleLocatorData, onSuccess: (result: IntegerRange) -> Unit, onError: (error: TelnetroException) -> Unit)
    public fun fetchTimelineRange(navigationItem: ReaderPublicationNavigationItem, onSuccess: (result: IntegerRange) -> Unit, onError: (error: TelnetroException) -> Unit)

    /**
     * Converts the timeline position to a locator.
     */
    public suspend fun fetchLocator(timelinePosition: Int): TelnetroResult<SimpleLocatorData>
    /**
     * timelinePosition is measured in this timeline's unit, the same unit fetchTimelinePosition
     * returns.
     */
    public fun fetchLocator(timelinePosition: Int, onSuccess: (result: SimpleLocatorData) -> Unit, onError: (error: TelnetroException) -> Unit)

    /**
     * Converts the timeline range to a locator range.
     */
    public suspend fun fetchLocatorAsRange(start: Int, end: Int): TelnetroResult<SimpleLocatorData>
    /**
     * start and end are timeline positions in the timeline's unit, so this converts in the
     * direction opposite to fetchTimelineRange.
     */
    public fun fetchLocatorAsRange(start: Int, end: Int, onSuccess: (result: SimpleLocatorData) -> Unit, onError: (error: TelnetroException) -> Unit)

    /**
     * Check if the timeline range described by the supplied locator or navigation item intersects this timeline.
     */
    public suspend fun intersectsLocator(locator: SimpleLocatorData): TelnetroResult<Boolean>
    /**
     * Navigation item overload. The callback forms below cover both argument types.
     */
    public suspend fun intersectsLocator(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    public fun intersectsLocator(navigationItem: ReaderPublicationNavigationItem, onSuccess: (result: Boolean) -> Unit, onError: (error: TelnetroException) -> Unit)
    public fun intersectsLocator(locator: SimpleLocatorData, onSuccess: (result: Boolean) -> Unit, onError: (error: TelnetroException) -> Unit)
}
