/*
 * Holds the values a SyncMediaPlayer3 copies into its properties when it is constructed.
 */
package app.audioplayer

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

internal data class InitialState(
    val paused: Boolean,
    val seeking: Boolean,
    val ready: Boolean,
    val timelinePosition: SyncMediaTimelinePositionData,
    val totalDurationMs: Int,
    val approximateElapsedTimeMs: Int,
    val atEnd: Boolean,
    val playbackRate: Double,
    val volume: Double,
    val muted: Boolean,
) {
    companion object {
        /**
         * Describes a paused, not-ready player at timeline position (0, 0), with zero duration and
         * elapsed time, rate 1.0 and full, unmuted volume.
         */
        val DEFAULT: InitialState = InitialState(
            paused = true,
            seeking = false,
            ready = false,
            timelinePosition = SyncMediaTimelinePositionData(0, 0),
            totalDurationMs = 0,
            approximateElapsedTimeMs = 0,
            atEnd = false,
            playbackRate = 1.0,
            volume = 1.0,
            muted = false,
        )
    }
}
