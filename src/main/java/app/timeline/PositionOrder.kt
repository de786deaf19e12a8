package app.timeline

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * Orders timeline positions by segment, then by offset within the segment. A missing position (an unknown end)
 * comes after every position.
 */
operator fun SyncMediaTimelinePositionData.compareTo(other: SyncMediaTimelinePositionData?): Int {
    if (other == null) {
        return -1
    }
    return compareValuesBy(this, other, { it.segmentIndex }, { it.offsetWithinSegmentMs })
}
