package app.cursor

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

object CursorUtil {
    /**
     * Orders sync media timeline positions: by segment, then by offset within the segment.
     */
    @JvmStatic
    fun compare(a: SyncMediaTimelinePositionData, b: SyncMediaTimelinePositionData): Int =
        compareValuesBy(a, b, { it.segmentIndex }, { it.offsetWithinSegmentMs })
}
