package app.audio

import app.time.LocalMs
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * The timeline as it is played: [timeline] holds the playback segments, each one audio file
 * played from its first ref's start, and [second] the timeline's own segments, whose positions
 * are (segment index, offset in that segment's audio ref). A playback position is (playback
 * segment index, offset from the playback segment's start); the two kinds map onto each other
 * through the refs.
 */
internal class PlaybackAudioTimeline(
    val timeline: ArrayList<PlaybackAudioTimelineSegment>,
    val second: ArrayList<SyncMediaSegmentData>,
    val publicationHashSignature: String,
) {
    /** The playback segments. */
    val first: ArrayList<PlaybackAudioTimelineSegment>
        get() = timeline

    /**
     * The total length of the refs, known only when every playback segment's length is known.
     */
    val third: LocalMs = run {
        var total = 0
        for (segment in timeline) {
            val length = segment.getTotalLength() as? TimeMicros ?: return@run TimeUnset.UNSET
            total += length.value
        }
        if (timeline.isEmpty()) TimeUnset.UNSET else TimeMicros(total)
    }

    /** The end of the timeline, just past its last segment. */
    val lastPosition: SyncMediaTimelinePositionData = SyncMediaTimelinePositionData(second.size, 0)

    /**
     * The playback position of a timeline position. A segment without audio maps to the start of
     * the next one that has audio; a position past them all maps past the last playback segment.
     */
    fun toPosition(position: SyncMediaTimelinePositionData): PlaybackAudioTimelinePosition {
        for ((index, segment) in timeline.withIndex()) {
            val firstStart = segment.getFirstSegmentOffset()
            for (ref in segment.originalSegments) {
                if (ref.audioRefIndex == position.segmentIndex) {
                    return PlaybackAudioTimelinePosition(index, ref.startMs - firstStart + position.offsetWithinSegmentMs)
                }
                if (ref.audioRefIndex > position.segmentIndex) {
                    return PlaybackAudioTimelinePosition(index, ref.startMs - firstStart)
                }
            }
        }
        return PlaybackAudioTimelinePosition(timeline.size, 0)
    }

    /** The timeline position of a playback position: the ref it falls in and the offset in that ref. */
    fun findPosition(position: PlaybackAudioTimelinePosition): SyncMediaTimelinePositionData {
        val segment = timeline.getOrNull(position.audioSegmentIndex) ?: return lastPosition
        val refs = segment.originalSegments
        if (refs.isEmpty()) return lastPosition
        val fileTimeMs = position.offsetWithinSegmentMs + segment.getFirstSegmentOffset()
        val ref = refs.lastOrNull { it.startMs <= fileTimeMs } ?: refs.first()
        return SyncMediaTimelinePositionData(ref.audioRefIndex, (fileTimeMs - ref.startMs).coerceAtLeast(0))
    }

    /**
     * The playback position at [relativeTimeMs] along the refs played one after another, as
     * SegmentedAudioTimeline.getApproximateOffsetMs counts it. A ref of unknown length takes the
     * rest of the time; a time past the end maps past the last playback segment.
     */
    fun findPositionForIndex(relativeTimeMs: Int): PlaybackAudioTimelinePosition {
        var remaining = relativeTimeMs.coerceAtLeast(0)
        for ((index, segment) in timeline.withIndex()) {
            val firstStart = segment.getFirstSegmentOffset()
            for (ref in segment.originalSegments) {
                val duration = ref.duration() as? TimeMicros
                if (duration == null || remaining < duration.value) {
                    return PlaybackAudioTimelinePosition(index, ref.startMs - firstStart + remaining)
                }
                remaining -= duration.value
            }
        }
        return PlaybackAudioTimelinePosition(timeline.size, 0)
    }

    /** The playback segment that a timeline position falls in, or null past the end. */
    fun findSegment(position: SyncMediaTimelinePositionData): PlaybackAudioTimelineSegment? =
        timeline.getOrNull(toPosition(position).audioSegmentIndex)
}
