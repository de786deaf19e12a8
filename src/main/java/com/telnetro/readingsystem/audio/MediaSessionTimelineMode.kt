package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/** How the media session presents the timeline: as one whole, or split into sections. */
public sealed class MediaSessionTimelineMode {
    public data object FullTimeline : MediaSessionTimelineMode()

    /** Sections that start at the given timeline positions, in order. */
    public data class Sections(val sectionStartPositions: List<SyncMediaTimelinePositionData>) : MediaSessionTimelineMode()
}
