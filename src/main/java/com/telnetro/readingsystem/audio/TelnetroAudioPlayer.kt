/*
 * Defines what an audio player offers over an AudioTimeline: settable mute, playback rate and
 * volume, read-only state flags and positions, event listener registration, and commands to seek,
 * play, pause, reload and destroy.
 */
package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

public interface TelnetroAudioPlayer {

    public var muted: Boolean

    public var playbackRate: Double

    public var volume: Double

    /**
     * Event listener for necessary updates to the Audio player.
     */
    public fun addOnMediaPlayerEventListener(listener: OnMediaPlayerEventListener)
    /**
     * Takes a listener added through addOnMediaPlayerEventListener so it stops getting updates.
     */
    public fun removeOnMediaPlayerEventListener(listener: OnMediaPlayerEventListener)

    public val audioTimeline: AudioTimeline

    public val mediaSession: TelnetroMediaSession

    public val buffering: Boolean

    public val ready: Boolean

    public val destroyed: Boolean

    public val paused: Boolean

    public val seeking: Boolean

    public val atStart: Boolean

    public val atEnd: Boolean

    public val totalDurationMs: Int

    /**
     * Nullable, so callers must handle the case where no position is available.
     */
    public val timelinePosition: SyncMediaTimelinePositionData?

    public val approximateElapsedTimeMs: Int

    public val waitingForReaderViewSynchronization: Boolean

    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    public suspend fun reload()

    public fun seekToPreviousSegment()

    public fun seekToNextSegment()

    public fun seekToApproximateTimeMs(timeInMs: Int)

    public fun seekToTimelinePosition(position: SyncMediaTimelinePositionData)

    public fun play()

    public fun pause()

    public fun destroy()
}
