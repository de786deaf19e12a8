package com.telnetro.readingsystem.audio

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResult
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/** The timeline of an audio publication: its media objects and segments, and positions in milliseconds. */
public interface AudioTimeline {
    public val mediaObjects: List<SyncMediaObjectData>

    public val segments: List<SyncMediaSegmentData>

    public fun getApproximateDurationMs(): Int

    public fun getApproximateOffsetMs(position: SyncMediaTimelinePositionData): Int

    public fun getTimelinePositionFromApproximateOffsetMs(offset: Int): SyncMediaTimelinePositionData

    /** The navigation items of [publicationNavigation] that [timelinePosition] falls in. */
    public fun getNavigationItemReferences(
        timelinePosition: SyncMediaTimelinePositionData,
        publicationNavigation: ReaderPublicationNavigation,
        options: FetchNavigationItemReferencesOptions,
    ): FetchNavigationItemReferencesResult

    /** Where [navigationItem] starts on this timeline. */
    public fun getTimelinePosition(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<SyncMediaTimelinePositionData>
}
