package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * The pages of a reader view in reading order, and the part of them that is visible. Each fetch
 * comes as a pair: a callback form and a suspend form.
 */
interface PageProgressionTimeline {
    val timelineType: PageProgressionTimelineType
    val totalNumberOfPages: Int
    val visibleTimelineRange: PageProgressionTimelineRangeData

    fun fetchLocatorFromPageIndex(pageIndex: Int, onSuccess: (SimpleLocatorData) -> Unit, onError: (TelnetroException) -> Unit)
    suspend fun fetchLocatorFromPageIndex(pageIndex: Int): TelnetroResult<SimpleLocatorData>

    fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData, onSuccess: (SimpleLocatorData) -> Unit, onError: (TelnetroException) -> Unit)
    suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData): TelnetroResult<SimpleLocatorData>

    fun fetchPositionFromLocator(locator: SimpleLocatorData, onSuccess: (PageProgressionTimelinePositionData) -> Unit, onError: (TelnetroException) -> Unit)
    suspend fun fetchPositionFromLocator(locator: SimpleLocatorData): TelnetroResult<PageProgressionTimelinePositionData>

    fun fetchPositionFromLocator(navigationItem: ReaderPublicationNavigationItem, onSuccess: (PageProgressionTimelinePositionData) -> Unit, onError: (TelnetroException) -> Unit)
    suspend fun fetchPositionFromLocator(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<PageProgressionTimelinePositionData>
}
