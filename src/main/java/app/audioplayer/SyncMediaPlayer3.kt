/*
 * Drives a media session through MediaControllerCompat.sendCommand, sending named commands with
 * Bundle parameters, and keeps a local copy of play state, rate, volume and mute for the
 * SyncMediaPlayer properties. Play and pause send their command and then notify eventListeners
 * only when the local play state changes. Every seek method needs timeline to be set first and
 * otherwise returns without acting. Each converts its request to a timeline position and hands it
 * to performSeek, which clamps the offset, records the pending position, raises onSeeking on the
 * first seek and sends the seek command. Duration, elapsed time and end state keep their initial
 * values.
 */
package app.audioplayer

import android.os.Bundle
import app.audio.PlaybackAudioTimelinePosition
import app.audio.PlayState
import app.audio.TimeEndOfSource
import app.audio.TimeMicros
import app.audio.TimeMillis
import app.audio.TimeUnset
import app.audio.TimelineConstants
import app.audio.PlaybackAudioTimeline
import com.telnetro.readingsystem.audio.OnMediaPlayerEventListener
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import androidx.media3.session.legacy.MediaControllerCompat

internal class SyncMediaPlayer3(
    private val mediaController: MediaControllerCompat,
    private val eventListeners: ArrayList<OnMediaPlayerEventListener>,
    initialState: InitialState,
) : SyncMediaPlayer {

    /**
     * Set from outside; while it is null, every seek method returns early and timelinePosition
     * reports the initial position.
     */
    var timeline: PlaybackAudioTimeline? = null
    /** The playback segment at the player's position when the timeline was handed over. */
    var currentSegment: app.audio.PlaybackAudioTimelineSegment? = null
    /**
     * Target of the latest performSeek, as a timeline segment index and offset; timelinePosition
     * reads it only while seeking is true.
     */
    private var pendingPosition: PlaybackAudioTimelinePosition = PlaybackAudioTimelinePosition(0, 0)
    /**
     * Changed only by performSeek, which sets it to true; from then on timelinePosition reports
     * the pending seek target instead of the initial position.
     */
    override var seeking: Boolean = initialState.seeking
        private set

    /**
     * Changed only through setPlayState, so its value and the onPlay or onPaused notifications
     * stay in step.
     */
    private var playState: PlayState =
        if (initialState.paused) {
            PlayState.PAUSED
        } else {
            PlayState.PLAYING
        }
    override var ready: Boolean = initialState.ready
    private val initialTimelinePosition: SyncMediaTimelinePositionData = initialState.timelinePosition
    override val totalDurationMs: Int = initialState.totalDurationMs
    /**
     * These three values are fixed at construction; atStart derives from approximateElapsedTimeMs,
     * so it never changes either.
     */
    override val approximateElapsedTimeMs: Int = initialState.approximateElapsedTimeMs
    override val atEnd: Boolean = initialState.atEnd
    /**
     * Property initializers skip the setter, so the initial rate is stored but not sent to the
     * session.
     */
    override var playbackRate: Double = initialState.playbackRate
        set(value) {
            // Clamped to 0.25..5.0: 8.0 is stored and sent as 5.0, and 0.1 as 0.25. The command is
            // sent on each assignment, even when the value is unchanged.
            val clampedValue = when {
                value < 0.25 -> 0.25
                value > 5.0 -> 5.0
                else -> value
            }
            field = clampedValue
            mediaController.sendCommand(
                "COM_TELNETRO_COMMAND_SET_PLAYBACK_RATE",
                Bundle().apply { putDouble("COM_TELNETRO_COMMAND_PARAM_PLAYBACK_RATE", clampedValue) }
            )
        }
    override var volume: Double = initialState.volume
        set(value) {
            // Clamped to 0.0..1.0, then sent as a float while not muted.
            val clampedValue = when {
                value < 0.0 -> 0.0
                value > 1.0 -> 1.0
                else -> value
            }
            field = clampedValue

            // While muted, only the stored value changes, and a later muted = false sends it: a
            // volume of 0.6 set while muted is applied on unmute.
            if (!muted) mediaController.sendCommand(
                "COM_TELNETRO_COMMAND_SET_VOLUME_VALUE",
                Bundle().apply { putFloat("COM_TELNETRO_COMMAND_PARAM_VOLUME_VALUE", clampedValue.toFloat()) }
            )
        }
    override var muted: Boolean = initialState.muted
        set(value) {
            field = value
            // The local name shadows the property. Muting sends 0.0 and unmuting resends the
            // stored volume; each assignment sends a command even when the mute flag is unchanged.
            val volume = if (value) 0.0 else volume

            mediaController.sendCommand(
                "COM_TELNETRO_COMMAND_SET_VOLUME_VALUE",
                Bundle().apply { putFloat("COM_TELNETRO_COMMAND_PARAM_VOLUME_VALUE", volume.toFloat()) }
            )
        }

    /**
     * Registers seek state id -1 with the session at construction; seeks from performSeek later
     * send id 1.
     */
    init {
        mediaController.sendCommand(
            "COM_TELNETRO_COMMAND_SET_INITIAL_SEEK_STATE_ID",
            Bundle().apply { putInt("COM_TELNETRO_COMMAND_PARAM_SEEK_STATE_ID", -1) }
        )
    }

    /**
     * True only when the initial elapsed time is exactly 0.
     */
    override val atStart: Boolean
        get() = approximateElapsedTimeMs == 0

    /**
     * Derived from ready, so setting ready to false makes the player report buffering.
     */
    override val buffering: Boolean
        get() = !ready

    override val paused: Boolean
        get() = playState == PlayState.PAUSED


    override val timelinePosition: SyncMediaTimelinePositionData
        get() {
            val seeking = seeking
            // Before any seek, the constructor's position is returned even when a timeline is set.
            if (!seeking) return initialTimelinePosition
            val timeline = timeline
            if (timeline == null) return initialTimelinePosition
            return timeline.findPosition(pendingPosition)
        }
    override val waitingForReaderViewSynchronization: Boolean
        get() = false


    /**
     * The command is sent on every call, but listeners hear onPaused only when the local state was
     * not already paused.
     */
    override fun pause() {
        mediaController.sendCommand("COM_TELNETRO_COMMAND_PERFORM_PAUSE", null)
        setPlayState(PlayState.PAUSED)
    }

    override fun play() {
        mediaController.sendCommand("COM_TELNETRO_COMMAND_PERFORM_PLAY", null)
        setPlayState(PlayState.PLAYING)
    }

    /**
     * The millisecond value is passed to timeline.findPositionForIndex to find the target.
     */
    override fun seekToApproximateTimeMs(position: Int) {
        val timeline = timeline ?: return
        performSeek(timeline.findPositionForIndex(position), timeline)
    }

    override fun seekToNextSegment() {
        val timeline = timeline ?: return
        // Starts from timelinePosition, so before any seek it steps from the initial position.
        val position = timeline.findPosition(timeline.toPosition(timelinePosition))
        // No seek happens at the timeline's last position.
        if (position == timeline.lastPosition) {
            null
        } else {
            val currentAudioRefSegment = timeline.timeline.lastOrNull()
            val currentAudioRef = currentAudioRefSegment?.originalSegments?.lastOrNull()
            // Advances to the next original segment at offset 0, unless the current original
            // segment is the last one of the last timeline segment. With a last audioRefIndex of
            // 7, index 3 seeks to 4 while index 7 does nothing.
            if (currentAudioRefSegment == null || (currentAudioRef == null || position.segmentIndex != currentAudioRef.audioRefIndex)) {
                timeline.toPosition(
                    SyncMediaTimelinePositionData(
                        position.segmentIndex + 1,
                        0
                    )
                )
            } else {
                null
            }
        }?.let { performSeek(it, timeline) }
    }

    /**
     * Steps to the start of the previous original segment, crossing into the preceding timeline
     * segment when needed; at the end, steps to the last original segment. Does nothing when the
     * audio segment index is otherwise out of range.
     */
    override fun seekToPreviousSegment() {
        val timeline = timeline ?: return
        val timelineSegments = timeline.timeline
        val currentPosition = timeline.toPosition(timelinePosition)
        val audioSegmentIndex = currentPosition.audioSegmentIndex
        // An audioSegmentIndex from 0 to lastIndex names a segment in the timeline; a value equal
        // to size means past the end.
        val target = if (audioSegmentIndex >= 0 && audioSegmentIndex <= timelineSegments.lastIndex) {
            val position = timeline.findPosition(currentPosition)
            run {
                val segment = timelineSegments[audioSegmentIndex]
                // indexOfFirst gives -1 when the current original segment is not in this timeline
                // segment, which falls through to the later branches. With audioRefIndex values 4,
                // 5 and 6 and a current index of 6, the result is 2 and the target is original
                // segment 5.
                val segmentIndex = segment.originalSegments.indexOfFirst { it.audioRefIndex == position.segmentIndex }
                when {
                    segmentIndex > 0 -> timeline.toPosition(SyncMediaTimelinePositionData(segment.originalSegments[segmentIndex - 1].audioRefIndex, 0))
                    // At the first original segment of a later timeline segment, the target is the
                    // last original segment of the one before; in timeline segment 0 it is
                    // position (0, 0).
                    audioSegmentIndex > 0 -> {
                        val referenceSegment = timelineSegments[audioSegmentIndex - 1]
                        val lastSegment = referenceSegment.originalSegments.lastOrNull()
                        if (lastSegment != null) {
                            timeline.toPosition(SyncMediaTimelinePositionData(lastSegment.audioRefIndex, 0))
                        } else {
                            // Without a previous original segment the current position is used again
                            currentPosition
                        }
                    }
                    else -> PlaybackAudioTimelinePosition(0, 0)
                }
            }
        } else if (audioSegmentIndex == timelineSegments.size) {
            // At the end: back to the start of the last original segment.
            timelineSegments.lastOrNull()?.originalSegments?.lastOrNull()?.let { timeline.toPosition(SyncMediaTimelinePositionData(it.audioRefIndex, 0)) }
        } else null
        target?.let { performSeek(it, timeline) }
    }

    override fun seekToTimelinePosition(position: SyncMediaTimelinePositionData) {
        val timeline = this.timeline ?: return
        performSeek(timeline.toPosition(position), timeline)
    }

    override fun release() {}

    /**
     * seeking is set before the listeners run, so a listener that reads this player sees seeking
     * as true; later seeks made while it stays true raise no further onSeeking.
     */
    private fun performSeek(position: PlaybackAudioTimelinePosition, timeline: PlaybackAudioTimeline) {
        if (!seeking) {
            seeking = true
            for (listener in eventListeners) {
                listener.onSeeking(
                    SyncMediaEngineEventData(
                        type = EngineEventDataType.SYNC_MEDIA_SEEKING,
                        approximateElapsedTimeMs = approximateElapsedTimeMs,
                        syncMediaTimelinePosition = timelinePosition,
                    )
                )
            }
        }
        val segmentIndex = position.audioSegmentIndex
        val originalPositionMicros = TimelineConstants.DEFAULT_RANGE
        // getOrNull gives null for an index outside the timeline, and the length bound below is
        // then 0.
        val segment = timeline.timeline.getOrNull(segmentIndex)
        // Length of the target segment: end of its last original segment minus its start
        val maxDuration = if (segment != null) {
            // Without original segments, or when the last one ends at end of source, the length is
            // UNSET. An end of 9000 with a first-segment offset of 5000 gives 4000.
            when (val segmentEnd = segment.originalSegments.lastOrNull()?.end ?: TimeEndOfSource.END_OF_SOURCE) {
                is TimeEndOfSource -> TimeUnset.UNSET
                is TimeMillis -> TimeMicros(segmentEnd.value - segment.getFirstSegmentOffset())
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            TimeMicros(0)
        }
        // The offset is clamped to 0..segment length, and a negative length counts as 0. An
        // unset length leaves the offset unbounded above; with a missing segment the bound is 0,
        // so the seek lands at the segment start. With length 4000, an offset of 5000 becomes 4000.
        val offsetWithinSegmentMs = position.offsetWithinSegmentMs.let {
            it.coerceIn(
                0,
                if (maxDuration is TimeMicros) {
                    maxOf(maxDuration.value, 0)
                } else {
                    Int.MAX_VALUE
                }
            )
        }
        // Stored before the conversion below, so that timelinePosition reports this clamped target
        // while seeking.
        pendingPosition = PlaybackAudioTimelinePosition(segmentIndex, offsetWithinSegmentMs)

        // The command carries the original segment index and offset found by the timeline, not the
        // timeline-level indices, with seek state id 1 and pause-on-seek false.
        val data = timeline.findPosition(pendingPosition)
        mediaController.sendCommand(
            "COM_TELNETRO_COMMAND_SEEK_TO_TIMELINE_POSITION",
            Bundle()
                .apply {
                    putInt("COM_TELNETRO_COMMAND_PARAM_ORIGINAL_SEGMENT_INDEX", data.segmentIndex)
                    putInt("COM_TELNETRO_COMMAND_PARAM_ORIGINAL_SEGMENT_OFFSET_MS", data.offsetWithinSegmentMs)
                    putInt("COM_TELNETRO_COMMAND_PARAM_SEEK_STATE_ID", 1)
                    putBoolean("COM_TELNETRO_COMMAND_PARAM_PAUSE_ON_SEEK", false)
                }
        )
    }

    private fun setPlayState(playState :PlayState) {
        // Skips repeated states, so listeners get one onPlay or onPaused per actual change. The
        // field is updated first, so a listener that reads paused sees the new state.
        if (this.playState != playState) {
            this.playState = playState
            val updatePendingState = eventListeners
            when (playState) {
                PlayState.PLAYING -> for (listener in updatePendingState) listener.onPlay()
                PlayState.PAUSED -> for (listener in updatePendingState) listener.onPaused()
            }
        }
    }
}
