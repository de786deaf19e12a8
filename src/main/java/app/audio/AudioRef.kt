package app.audio

import app.time.LocalMs

/**
 * One audio ref of the timeline: the segment it belongs to ([audioRefIndex]), where it starts in its file and
 * where it ends.
 */
internal data class AudioRef(
    val audioRefIndex: Int,
    val startMs: Int,
    val end: SegmentEnd,
    val endOfSource: Boolean,
    val approximateDurationMs: Int,
) {
    /** Where the ref starts in its file. */
    val offset: Int
        get() = startMs

    /** The ref's length up to its end time; unknown when it plays to the end of its file. */
    fun duration(): LocalMs = when (end) {
        is TimeMillis -> TimeMicros(end.value - startMs)
        else -> TimeUnset.UNSET
    }
}

/** The refs that a playback segment is made of. */
internal typealias ChunkLocation = AudioRef
