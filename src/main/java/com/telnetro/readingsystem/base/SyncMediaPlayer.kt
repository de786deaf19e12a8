/*
 * Declares the control surface of a sync media player: state flags to read, settings to change,
 * play, pause and seek commands, an optional playback range, and add and remove pairs for player
 * and range event listeners.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult

import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
import com.telnetro.readingsystem.listener.OnSyncMediaRangeEventListener
import app.locator.SimpleLocatorData

/**
 * Plays a sync media timeline, audio or text to speech, and keeps a reader view in step with it.
 */
interface SyncMediaPlayer {
    val timeline: SyncMediaTimeline
    val destroyed: Boolean
    val paused: Boolean
    val ready: Boolean
    val seeking: Boolean
    val waitingForMediaObjectRenderers: Boolean
    val waitingForViewSynchronization: Boolean
    var muted: Boolean
    /**
     * SyncMediaManagedReaderViewSynchronizationOptions() has enabled set to true, the same default
     * its parse uses for an absent key.
     */
    var managedReaderViewSynchronizationOptions: SyncMediaManagedReaderViewSynchronizationOptions
    var readerViewSynchronizationWaitBehavior: SyncMediaReaderViewSynchronizationWaitBehavior
    var playbackRate: Double
    var volume: Double
    /**
     * Position is exposed two ways: as a segment index with a millisecond offset inside that
     * segment, and as one approximate millisecond count.
     */
    val timelinePosition: SyncMediaTimelinePositionData
    val approximateElapsedTimeMs: Int
    var playbackRange: SyncMediaPlaybackRangeData?
    val atEnd: Boolean
    val atStart: Boolean
    fun play()
    fun pause()
    fun seekToApproximateTimeMs(approximateTimeMs: Int)
    fun seekToNextSegment(wrap: Boolean)
    fun seekToPreviousSegment(wrap: Boolean)
    fun seekToTimelinePosition(timelinePosition: SyncMediaTimelinePositionData)
    /**
     * The result carries a SyncMediaPlaybackRangeData, which pairs the given range and options
     * with an id.
     */
    fun setPlaybackRange(range: SyncMediaTimelineRangeData, options: SyncMediaPlaybackRangeOptions): TelnetroResult<SyncMediaPlaybackRangeData>
    fun removePlaybackRange()
    fun addOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener)
    fun removeOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener)
    fun addOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener)
    fun removeOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener)
    /**
     * Both the timeline position and the related locator are nullable, so a caller may pass
     * either, both or neither.
     */
    fun attemptReaderViewSynchronization(method: SyncMediaReaderViewSynchronizationMethod, timelinePosition: SyncMediaTimelinePositionData?, relatedLocator: SimpleLocatorData?)
}
