/*
 * Converts sync media segments into playback segments, merging consecutive audio refs into the
 * same file, and answers duration and offset queries over that grouping. The grouping is computed
 * once at construction and stored in a PlaybackAudioTimeline holder together with the original
 * segments and the publication hash, and later queries read its first, second and third parts.
 * Offsets are mapped from timeline positions through the holder by summing known segment lengths,
 * falling back to 0 when a length is unset. Subclasses supply buildTimelineData.
 */
package app.audio

import app.ui3.UiHelpers2
import app.audio.PlaybackAudioTimeline as MultiHolder
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.AudioTimeline
import com.telnetro.readingsystem.base.SyncMediaAudioRef
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import kotlin.math.abs

abstract class SegmentedAudioTimeline(
    private val fallbackDurationMs: Int,
    initialSegments: List<SyncMediaSegmentData>,
    override val mediaObjects: List<SyncMediaObjectData>,
    val resourceProvider: ResourceProvider,
    publicationHashSignature: String
) : AudioTimeline {
    internal val timelineData: MultiHolder = run {
        val playbackSegments = mutableListOf<PlaybackAudioTimelineSegment>()
        for ((index, segment) in initialSegments.withIndex()) {
            // Segments with no audio ref add nothing, yet the index stored in AudioRef stays the
            // segment's position in initialSegments.
            val audioRef = segment.refs.firstOrNull { it is SyncMediaAudioRef } as? SyncMediaAudioRef ?: continue
            // objectIndex must be a valid index into mediaObjects, or the list lookup throws.
            val url = mediaObjects[audioRef.objectIndex].resourceMetadata.url
            val startMs = audioRef.startMs
            val endMs = audioRef.endMs
            // A missing end time means the ref plays to the end of its file.
            val endOfSource = endMs == null
            val end: SegmentEnd = if (endMs != null) TimeMillis(endMs) else TimeEndOfSource.END_OF_SOURCE
            val ref = AudioRef(index, startMs, end, endOfSource, segment.approximateDurationMs)
            if (playbackSegments.isEmpty()) {
                playbackSegments.add(PlaybackAudioTimelineSegment(url, endOfSource, arrayListOf(ref)))
            } else {
                val last = playbackSegments.last()
                // Merging also needs the previous ref to have a fixed end, so a ref playing to end
                // of source always closes its playback segment. Example: a.mp3 0–10000 followed by
                // a.mp3 10200–20000 differ by 200 ms and merge; a following b.mp3 ref starts a new
                // segment.
                val lastEnd = last.originalSegments.lastOrNull()?.end ?: TimeEndOfSource.END_OF_SOURCE
                // Refs into the same file that continue within 500 ms are played as one segment.
                if (last.url == url && lastEnd is TimeMillis && abs(startMs - lastEnd.value) <= 500) {
                    // The merged segment takes the end-of-source flag of its newest ref.
                    last.playToEndOfFile = endOfSource
                    last.originalSegments.add(ref)
                } else {
                    playbackSegments.add(PlaybackAudioTimelineSegment(url, endOfSource, arrayListOf(ref)))
                }
            }
        }
        // Both lists are copied into new ArrayLists before being stored.
        MultiHolder(ArrayList(playbackSegments), ArrayList(initialSegments), publicationHashSignature)
    }

    override val segments: List<SyncMediaSegmentData>
        get() = timelineData.second

    /**
     * A known total is returned as stored, an unset total falls back to the constructor's
     * duration, and any other kind throws.
     */
    override fun getApproximateDurationMs(): Int = when (val d = timelineData.third) {
        is TimeMicros -> d.value
        TimeUnset.UNSET -> fallbackDurationMs
        else -> throw NoWhenBranchMatchedException()
    }

    override fun getApproximateOffsetMs(position: SyncMediaTimelinePositionData): Int {
        val audioPosition = timelineData.toPosition(position)
        val segmentIndex = audioPosition.audioSegmentIndex
        val segments = timelineData.first
        // Empty timelines and negative indices give 0. An index past the last segment gives the
        // sum of all segment lengths, or 0 if any length is unset.
        if (segments.isEmpty() || segmentIndex < 0) return 0
        if (segmentIndex > segments.lastIndex) {
            return if (segments.any { it.getTotalLength() == TimeUnset.UNSET }) 0
            else segments.fold(0) { acc, s -> (acc + (s.getTotalLength() as TimeMicros).value) }
        }


        // The return 0 inside let leaves the whole method, so one unset earlier length makes the
        // offset 0.
        val previousSegmentsOffset = segments
            .take(segmentIndex)
            .let { prev ->
                if (prev.any { it.getTotalLength() == TimeUnset.UNSET }) return 0
                prev.fold(0) { acc, s -> acc + (s.getTotalLength() as TimeMicros).value }
            }
        val segment = segments[segmentIndex]
        val offsetWithinSegmentMs = audioPosition.offsetWithinSegmentMs
        var offsetWithinSegment = 0
        // Walks the segment's refs, adding each whole ref's duration until the position falls
        // inside one; ref durations must be fixed, since the cast to TimeMicros throws otherwise.
        for (originalSegment in segment.originalSegments) {
            val originalEnd = originalSegment.end
            if (originalEnd == TimeEndOfSource.END_OF_SOURCE) {
                return previousSegmentsOffset + offsetWithinSegmentMs
            }
            if (originalEnd !is TimeMillis) throw NoWhenBranchMatchedException()
            // The position lies in this ref. Its offset is measured from the ref's start, shifted
            // by the segment's first offset and clamped at 0.
            if (offsetWithinSegmentMs < originalEnd.value - segment.getFirstSegmentOffset()) {
                // Example: with a first-segment offset of 1000 and a ref from 1000 to 5000, a
                // segment offset of 2500 is below 4000, giving 2500 - 1000 + 1000 = 2500 into the
                // ref.
                val offsetWithinSubSegment = offsetWithinSegmentMs - originalSegment.startMs
                val offsetWithinSubSegmentCorrectedForTransition = (offsetWithinSubSegment + segment.getFirstSegmentOffset()).coerceAtLeast(minimumValue = 0)
                return previousSegmentsOffset + offsetWithinSegment + offsetWithinSubSegmentCorrectedForTransition
            }
            offsetWithinSegment += (originalSegment.duration() as TimeMicros).value
        }
        // Reached when the position lies beyond every ref; the result is the segment's start plus
        // all its ref durations.
        return previousSegmentsOffset + offsetWithinSegment
    }

    /**
     * Works in two steps on the holder: the offset becomes an index, and the index becomes a
     * timeline position.
     */
    override fun getTimelinePositionFromApproximateOffsetMs(offset: Int): SyncMediaTimelinePositionData = timelineData.findPosition(
            timelineData.findPositionForIndex(relativeTimeMs = offset)
        )

    /**
     * Implemented by subclasses and may return null.
     */
    abstract fun buildTimelineData(): SyncMediaTimelineData?

}
