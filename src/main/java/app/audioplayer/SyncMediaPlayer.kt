package app.audioplayer

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * The playback contract of SyncMediaPlayer2, in the form Kotlin players implement with
 * properties. Times are int milliseconds; rate and volume are doubles.
 */
interface SyncMediaPlayer {
    val approximateElapsedTimeMs: Int
    val timelinePosition: SyncMediaTimelinePositionData
    val totalDurationMs: Int
    var playbackRate: Double
    var volume: Double
    var muted: Boolean
    val atStart: Boolean
    val atEnd: Boolean
    val paused: Boolean
    val ready: Boolean
    val seeking: Boolean
    val waitingForReaderViewSynchronization: Boolean
    val buffering: Boolean

    fun release()

    fun play()

    fun pause()

    /** The target is in milliseconds and counts as approximate, not exact. */
    fun seekToApproximateTimeMs(timeMs: Int)

    fun seekToTimelinePosition(position: SyncMediaTimelinePositionData)

    fun seekToNextSegment()

    fun seekToPreviousSegment()
}
