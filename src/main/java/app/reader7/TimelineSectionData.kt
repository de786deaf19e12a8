package app.reader7

import app.document.IntegerRange
import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

/**
 * Links a page range to its navigation item. The content location may be absent.
 */
internal data class VirtualPageListContentPositionTimelineSectionData(
    val range: IntegerRange,
    val contentLocation: SimpleLocatorData?,
    val readerPublicationNavigationItem: ReaderPublicationNavigationItem
)

/** The section data, under the name the navigation timeline builder gives it. */
internal typealias TimelineSectionData = VirtualPageListContentPositionTimelineSectionData
