package com.telnetro.readingsystem.audio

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
}
