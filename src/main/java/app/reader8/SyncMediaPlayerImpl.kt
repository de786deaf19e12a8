/*
 * Keeps a local copy of a sync media player's state and forwards each command and setting to the
 * native side as an outgoing notification tagged with playerId. Incoming events arrive through
 * onNotification, which updates the local state first and then tells the event listeners. The
 * seeking flag selects which position callers see. While seeking is true, the getters report the
 * seek target held in seekTimelinePosition. When a Seeked event arrives, they fall back to the
 * last position the engine reported. Every command and setter returns early once destroyed is
 * true, while listener removal still works.
 */
package app.reader8

import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingNotification
import com.telnetro.nativebridge.message.syncmedia.SyncMediaOutgoingNotification
import com.telnetro.readingsystem.base.SyncMediaManagedReaderViewSynchronizationOptions
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeData
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeOptions
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
import com.telnetro.readingsystem.listener.OnSyncMediaRangeEventListener
import app.bridge2.SyncMediaTimelineBridge
import app.cursor.CursorUtil
import app.locator.SimpleLocatorData
import app.ui3.UiHelpers

/**
 * Sync media player that keeps its state locally and forwards every command as a notification
 * on the sync media channel of the native bridge.
 */
class SyncMediaPlayerImpl(
    override val timeline: MediaTimeline,
    val initOptions: SyncMediaPlayerInitOptions?,
    val syncMediaChannel: SyncMediaTimelineBridge,
) : SyncMediaPlayer {

    /**
     * add rejects duplicates and refuses new entries after destroy. onNotification walks a copy of
     * this list, not the list itself.
     */
    val eventListeners: ArrayList<OnSyncMediaPlayerEventListener> = arrayListOf()
    val rangeEventListeners: ArrayList<OnSyncMediaRangeEventListener> = arrayListOf()

    /**
     * Reads the shared counter and then advances it, so players created one after another get
     * successive values.
     */
    val playerId = UiHelpers.defaultState++
    override var destroyed = false

    /**
     * The position when no seek is in progress
     */
    var defaultTimelinePosition = SyncMediaTimelinePositionData(segmentIndex = 0, offsetWithinSegmentMs = 0)

    /**
     * The position to which we are seeking, that is to which we have sent a seek notification to the native part.
     * If we are not seeking, then this value is undefined
     */
    var seekTimelinePosition: SyncMediaTimelinePositionData? = null

    /**
     * The approximate time stamp when no seek is in progress
     */
    var lastElapsedTimeMs = 0

    /**
     * The approximate time stamp to which we are seeking, that is to which we have sent a seek notification to the native part.
     * If we are not seeking, then this value is undefined
     */
    var seekApproximateElapsedTimeMs: Int? = null

    /**
     * Starts paused and not ready. Only play, pause and the engine's PausedEvent, PlayEvent and
     * Ready notifications change these two flags.
     */
    override var paused = true
    override var ready = false

    /**
     * True after a seek has been requested through this player
     */
    override var seeking = false
    override var waitingForMediaObjectRenderers = false
    override var waitingForViewSynchronization = false
    /**
     * Like the other forwarded settings, the new value is stored first and then sent. After
     * destroy, both steps are skipped and the old value stays.
     */
    override var muted = false
        set(value) {
            if (destroyed) return

            field = value

            syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.SetMuted(playerId, value), syncMediaChannel.channelId)
        }

    /**
     * Pre-incremented before each Play or Pause, so the first notification sent carries 1.
     */
    var notificationSequence = 0

    /**
     * Advanced only after a range passes validation, so the first accepted range gets number 1.
     */
    var playbackRangeSequence = 0


    /**
     * Kotlin runs this block in declaration order, so seeking is still false here. Both getters
     * therefore read defaultTimelinePosition (segment 0, offset 0) and lastElapsedTimeMs (0).
     * Moving those fields below this block would make the getters read them before they are
     * initialized.
     */
    init {
        // Start with the seek position matching the initial position
        seekTimelinePosition = timelinePosition
        seekApproximateElapsedTimeMs = approximateElapsedTimeMs
    }

    /**
     * A non-null target also gets its approximate time from the timeline. Passing null clears both
     * fields, which makes the getters fall back to the engine-reported values.
     */
    fun updateSeekPosition(position: SyncMediaTimelinePositionData?) {
        seekTimelinePosition = position

        if (position != null) {
            seekApproximateElapsedTimeMs = timeline.getApproximateOffsetMs(position)
        } else {
            seekApproximateElapsedTimeMs = null
        }
    }

    /**
     * The setter is skipped once destroyed. Otherwise it stores the new options and sends them to
     * the native side under this player's id.
     */
    override var managedReaderViewSynchronizationOptions: SyncMediaManagedReaderViewSynchronizationOptions = SyncMediaManagedReaderViewSynchronizationOptions()
        set(value) {
            if (destroyed) return

            field = value

            syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.SetManagedReaderViewSynchronizationOptions(playerId, value), syncMediaChannel.channelId)
        }

    override var readerViewSynchronizationWaitBehavior: SyncMediaReaderViewSynchronizationWaitBehavior = SyncMediaReaderViewSynchronizationWaitBehavior.WAIT_OUTSIDE_ADJACENT
        set(value) {
            if (destroyed) return

            field = value

            syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.SetReaderViewSynchronizationWaitBehavior(playerId, value), syncMediaChannel.channelId)
        }

    /**
     * Clamps the rate to the range 0.25 to 5.0 before storing and sending it. For example, 7.0
     * becomes 5.0 and 0.1 becomes 0.25.
     */
    override var playbackRate: Double = 1.0
        set(value) {
            if (destroyed) return

            var newPlaybackRate = value

            if (newPlaybackRate < 0.25) {
                newPlaybackRate = 0.25
            } else if (newPlaybackRate > 5.0) {
                newPlaybackRate = 5.0
            }

            field = newPlaybackRate

            syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.SetPlaybackRate(playerId, newPlaybackRate), syncMediaChannel.channelId)
        }

    /**
     * Clamps the volume to the range 0.0 to 1.0, so -0.5 is stored and sent as 0.0. NaN fails both
     * comparisons and passes through unchanged.
     */
    override var volume: Double = 1.0
        set(value) {
            if (destroyed) return

            var newVolume = value

            if (newVolume < 0.0) {
                newVolume = 0.0
            } else if (newVolume > 1.0) {
                newVolume = 1.0
            }

            field = newVolume

            syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.SetVolume(playerId, newVolume), syncMediaChannel.channelId)
        }

    /**
     * While a seek is pending, reports the requested target instead of the last engine position.
     * If the target is null, it falls back to the default position.
     */
    override val timelinePosition: SyncMediaTimelinePositionData
        get() = if (seeking) seekTimelinePosition ?: defaultTimelinePosition else defaultTimelinePosition

    /**
     * Mirrors timelinePosition. During a seek it returns the target's approximate time, otherwise
     * the time derived from the last reported position.
     */
    override val approximateElapsedTimeMs: Int
        get() = if (seeking) seekApproximateElapsedTimeMs ?: lastElapsedTimeMs else lastElapsedTimeMs


    override var playbackRange: SyncMediaPlaybackRangeData? = null

    /**
     * True if the playback has reached the end and more forwards navigation is not possible
     */
    override val atEnd: Boolean
        get() = timelinePosition.segmentIndex == timeline.segments.size

    /**
     * True if the playback is at the very start and backwards navigation is not possible
     */
    override val atStart: Boolean
        get()  = (timelinePosition.segmentIndex == 0) && (timelinePosition.offsetWithinSegmentMs == 0);


    /**
     * Does nothing if already playing, which avoids a second Play notification. Listeners hear
     * onPlay here at once, and again if the engine later sends a PlayEvent.
     */
    override fun play() {
        if (destroyed || !paused) return

        paused = false

        val sequence = ++notificationSequence

        syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.Play(playerId, sequence), syncMediaChannel.channelId)

        eventListeners.forEach { it.onPlay() }
    }

    /**
     * Does nothing if already paused. It shares notificationSequence with play, so Play and Pause
     * numbers interleave in one series.
     */
    override fun pause() {
        if (destroyed || paused) return

        paused = true

        val sequence = ++notificationSequence

        syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.Pause(playerId, sequence), syncMediaChannel.channelId)

        eventListeners.forEach { it.onPaused() }
    }

    /**
     * The local target comes from converting the time through the timeline. The raw millisecond
     * value is what gets sent to the native side.
     */
    override fun seekToApproximateTimeMs(approximateTimeMs: Int) {
        if (destroyed) return

        seeking = true

        updateSeekPosition(timeline.getTimelinePositionFromApproximateOffsetMs(approximateTimeMs))

        syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.SeekToApproximateElapsedTime(playerId, approximateTimeMs), syncMediaChannel.channelId)
    }

    /**
     * The local target moves only when the next segment exists. With 3 segments, moving from index
     * 1 targets (2, 0). From index 2, seekingTo is 3, which is not below 3, so nothing changes
     * locally. The notification, including wrap, is still sent and the native side decides the
     * outcome.
     */
    override fun seekToNextSegment(wrap: Boolean) {
        if (destroyed) return

        val seekingTo = timelinePosition.segmentIndex + 1

        if (timeline.segments.size > seekingTo) {
            seeking = true
            updateSeekPosition(SyncMediaTimelinePositionData(segmentIndex = seekingTo, offsetWithinSegmentMs = 0))
        }

        syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.SeekToNextSegment(playerId, wrap), syncMediaChannel.channelId)
    }

    /**
     * From index 0, seekingTo is -1 and fails the >= 0 check, so no local seek starts. The
     * notification is sent anyway.
     */
    override fun seekToPreviousSegment(wrap: Boolean) {
        if (destroyed) return

        val seekingTo = timelinePosition.segmentIndex - 1

        if ((timeline.segments.size > seekingTo) && (seekingTo >= 0)) {
            seeking = true
            updateSeekPosition(SyncMediaTimelinePositionData(segmentIndex = seekingTo, offsetWithinSegmentMs = 0))
        }

        syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.SeekToPreviousSegment(playerId, wrap), syncMediaChannel.channelId)
    }

    /**
     * Sets the given position as the local seek target and sends it unchanged.
     */
    override fun seekToTimelinePosition(timelinePosition: SyncMediaTimelinePositionData) {
        if (destroyed) return

        seeking = true

        updateSeekPosition(timelinePosition)

        syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.SeekToTimelinePosition(playerId, timelinePosition), syncMediaChannel.channelId)
    }

    /**
     * Returns an Error instead of throwing, both when destroyed and when the end compares before
     * the start. A range whose start and end are equal is accepted.
     */
    override fun setPlaybackRange(range: SyncMediaTimelineRangeData, options: SyncMediaPlaybackRangeOptions): TelnetroResult<SyncMediaPlaybackRangeData> {
        if (destroyed) return TelnetroResult.Error(TelnetroException("The SyncMediaPlayer is destroyed"))

        if (CursorUtil.compare(range.end, range.start) < 0) {
            return TelnetroResult.Error(TelnetroException("Invalid range. End position is before start position"))
        }

        // We always create a new instance when setting the play range
        playbackRangeSequence++

        val playbackRangeData = SyncMediaPlaybackRangeData(playbackRangeSequence, options, range)

        // Stored locally before the notification goes out. A later RangeRemoved event from the
        // engine clears it again.
        playbackRange = playbackRangeData

        syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.SetPlaybackRange(playerId, range, options), syncMediaChannel.channelId)

        return TelnetroResult.Success(playbackRangeData)
    }

    /**
     * Clears the local range immediately, without waiting for the engine to confirm.
     */
    override fun removePlaybackRange() {
        if (destroyed) return

        playbackRange = null

        syncMediaChannel.nativeBridge().notificationSender.send(SyncMediaOutgoingNotification.RemovePlaybackRange(playerId), syncMediaChannel.channelId)
    }

    /**
     * Takes an event the web engine reports for this player: the state it carries is kept here
     * before the event listeners hear of it. A destroyed player ignores events.
     */
    internal fun onNotification(notification: SyncMediaIncomingNotification) {
        // Events for a destroyed player are dropped, including state updates.
        if (destroyed) return
        // Iterating a copy means a listener that adds or removes listeners inside its callback
        // does not disturb the loop over the ArrayList.
        val listeners = eventListeners.toList()
        when (notification) {
            is SyncMediaIncomingNotification.Error -> listeners.forEach { it.onError(notification.event) }
            is SyncMediaIncomingNotification.PausedEvent -> {
                // The state flag is set before the callbacks run, so a listener that reads paused
                // sees the new value.
                paused = true
                listeners.forEach { it.onPaused() }
            }
            is SyncMediaIncomingNotification.PlayEvent -> {
                paused = false
                listeners.forEach { it.onPlay() }
            }
            is SyncMediaIncomingNotification.RangeEndReached -> listeners.forEach { it.onEndReached() }
            is SyncMediaIncomingNotification.RangeRemoved -> playbackRange = null
            is SyncMediaIncomingNotification.ReaderViewSynchronizationStateChanged ->
                listeners.forEach { it.onReaderViewSynchronizationStateChanged(notification.event) }
            is SyncMediaIncomingNotification.Ready -> {
                // This is the only place ready becomes true.
                ready = true
                listeners.forEach { it.onReady() }
            }
            is SyncMediaIncomingNotification.Seeked -> {
                // Ending the seek and clearing its target makes timelinePosition and
                // approximateElapsedTimeMs return to the engine-reported values.
                seeking = false
                updateSeekPosition(null)
                listeners.forEach { it.onSeeked(notification.event) }
            }
            is SyncMediaIncomingNotification.Seeking -> listeners.forEach { it.onSeeking(notification.event) }
            is SyncMediaIncomingNotification.SegmentActive -> listeners.forEach { it.onSegmentActive(notification.event) }
            is SyncMediaIncomingNotification.SegmentDurationChanged ->
                listeners.forEach { it.onSegmentDurationChanged(notification.event) }
            is SyncMediaIncomingNotification.SegmentFinished -> listeners.forEach { it.onSegmentFinished(notification.event) }
            is SyncMediaIncomingNotification.TimelinePositionChanged -> {
                // Updates the fallback position even during a seek. Callers keep seeing the seek
                // target until Seeked arrives.
                defaultTimelinePosition = notification.event
                lastElapsedTimeMs = timeline.getApproximateOffsetMs(notification.event)
                listeners.forEach { it.onTimelinePositionChanged(notification.event, lastElapsedTimeMs) }
            }
            is SyncMediaIncomingNotification.Waiting -> listeners.forEach { it.onWaiting(notification.event) }
        }
    }

    /**
     * Adding a duplicate listener, or adding after destroy, is silently ignored.
     */
    override fun addOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener) {
        if (destroyed || eventListeners.contains(listener)) return
        eventListeners.add(listener)
    }

    /**
     * Removal has no destroyed check, so listeners can still detach after destroy.
     */
    override fun removeOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener) {
        eventListeners.remove(listener)
    }

    override fun addOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener) {
        if (destroyed || rangeEventListeners.contains(listener)) return
        rangeEventListeners.add(listener)
    }

    override fun removeOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener) {
        rangeEventListeners.remove(listener)
    }

    /**
     * Only sends the request and changes no local state. Null position and locator values are
     * passed on as they are.
     */
    override fun attemptReaderViewSynchronization(method: SyncMediaReaderViewSynchronizationMethod, timelinePosition: SyncMediaTimelinePositionData?, relatedLocator: SimpleLocatorData?) {
        if (destroyed) return

        syncMediaChannel.nativeBridge().notificationSender.send(
            SyncMediaOutgoingNotification.AttemptReaderViewSynchronization(
                playerId,
                method,
                timelinePosition,
                relatedLocator),
            syncMediaChannel.channelId)
    }
}
