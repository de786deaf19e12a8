/*
 * Implements the audio player by forwarding nearly every call to one MediaSessionController that
 * is shared across the process: the first instance creates it from the application context, and
 * later instances reuse it. Getters read the controller's delegate directly. Setters, listener
 * changes, transport commands and reload are all ignored while the player is destroyed or
 * initializing. connect must succeed before playback. It waits for the browser connection, checks
 * the timeline type, normalizes section start positions and loads the timeline, reporting failures
 * as TelnetroResult.Error. destroy is one-way and tears down the shared controller's connection,
 * listeners and queue.
 */
package app.audio

import android.content.Context
import android.net.Uri
import android.util.Log
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.AudioTimeline
import com.telnetro.readingsystem.audio.TelnetroAudioPlayer
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerConfig
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerException
import com.telnetro.readingsystem.audio.TelnetroMediaSession
import com.telnetro.readingsystem.audio.OnMediaPlayerEventListener
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.exception.TelnetroPlayerAlreadyInitializingException
import com.telnetro.readingsystem.exception.TelnetroPlayerDestroyedException
import com.telnetro.readingsystem.exception.PlaybackServiceConnectionFailedException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.flow.first

internal class AudioPlayerImpl(
    context: Context,
    private val config: TelnetroAudioPlayerConfig,
    private val resourceProvider: ResourceProvider,
) : TelnetroAudioPlayer {

    /**
     * The setter drops the value without error while destroyed or initializing, and the getter
     * still reads the delegate in those states.
     */
    override var muted: Boolean
        get() = controller.audioPlayerDelegate.muted
        set(value) { if (!destroyed && !initializing) controller.audioPlayerDelegate.muted = value }

    override var playbackRate: Double
        get() = controller.audioPlayerDelegate.playbackRate
        set(value) { if (!destroyed && !initializing) controller.audioPlayerDelegate.playbackRate = value }

    override var volume: Double
        get() = controller.audioPlayerDelegate.volume
        set(value) { if (!destroyed && !initializing) controller.audioPlayerDelegate.volume = value }

    override val approximateElapsedTimeMs: Int get() = controller.audioPlayerDelegate.approximateElapsedTimeMs
    override val atEnd: Boolean get() = controller.audioPlayerDelegate.atEnd
    override val atStart: Boolean get() = controller.audioPlayerDelegate.atStart
    /**
     * Taken from config once at construction rather than from the delegate, so it stays the same
     * across reload.
     */
    override val audioTimeline: AudioTimeline = config.audioTimeline
    override val buffering: Boolean get() = controller.audioPlayerDelegate.buffering
    /**
     * Only destroy sets this, and nothing resets it, so a destroyed instance cannot be reused.
     */
    override var destroyed: Boolean = false
        private set
    override val mediaSession: TelnetroMediaSession = PlayerMediaSession(this)
    override val paused: Boolean get() = controller.audioPlayerDelegate.paused
    override val ready: Boolean get() = controller.audioPlayerDelegate.ready
    override val seeking: Boolean get() = controller.audioPlayerDelegate.seeking
    override val timelinePosition: SyncMediaTimelinePositionData
        get() = controller.audioPlayerDelegate.timelinePosition
    override val totalDurationMs: Int get() = controller.audioPlayerDelegate.totalDurationMs
    override val waitingForReaderViewSynchronization: Boolean
        get() = controller.audioPlayerDelegate.waitingForReaderViewSynchronization

    /**
     * Because the controller lives in a shared static instance, its listeners, queued requests and
     * connection state are shared by every AudioPlayerImpl created in the process.
     */
    private val controller: MediaSessionController = MediaSessionController.instance
        ?: MediaSessionController(context.applicationContext).also { MediaSessionController.instance = it }
    /**
     * Set for the duration of connect and reload, and cleared in their finally blocks so it is
     * cleared on every exit path.
     */
    private var initializing: Boolean = false

    override fun addOnMediaPlayerEventListener(listener: OnMediaPlayerEventListener) {
        // The contains check stores a listener only once, even if it is added twice.
        if (!destroyed && !initializing && !controller.listeners.contains(listener)) {
            controller.listeners.add(listener)
        }
    }

    /**
     * A second call does nothing, and it runs even during initialization. The browser disconnects
     * first. Then the playback service is told to stop and clear, and finally the controller's
     * listeners, queue and delegate are reset.
     */
    override fun destroy() {
        if (!destroyed) {
            destroyed = true
            // Disconnecting also unregisters this client from the browser service.
            controller.mediaBrowser.disconnect()
            controller.isConnected = false
            controller.mediaController.transportControls
                .sendCustomAction("COM_TELNETRO_COMMAND_STOP_AND_CLEAR", null)
            controller.listeners.clear()
            controller.queuedRequests.clear()
            controller.audioPlayerDelegate.release()
        }
    }

    /**
     * Failures come back as TelnetroResult.Error instead of being thrown. Destroyed is checked
     * before initializing, so a destroyed player reports that even if a connect is in flight.
     */
    suspend fun connect(): TelnetroResult<Unit> {
        when {
            destroyed -> return TelnetroResult.Error(TelnetroPlayerDestroyedException())
            initializing -> return TelnetroResult.Error(TelnetroPlayerAlreadyInitializingException())
        }
        // Set before the first suspension point, so an overlapping call gets
        // TelnetroPlayerAlreadyInitializingException.
        initializing = true
        try {
            if (!controller.awaitConnection()) {
                return TelnetroResult.Error(PlaybackServiceConnectionFailedException())
            }
            controller.updatePlayback(null)
            // Only SegmentedAudioTimeline is accepted. Any other AudioTimeline implementation ends
            // with InvalidAudioTimelineImplementation.
            val timeline = (config.audioTimeline as? SegmentedAudioTimeline)?.timelineData
                ?: return TelnetroResult.Error(TelnetroAudioPlayerException.InvalidAudioTimelineImplementation())
            val lastPosition = timeline.lastPosition

            try {
                // An UnorderedSectionStartPositions thrown here or by loadTimeline is returned
                // unchanged. Any other exception is converted with toTelnetroException.
                val sectionStartPositions = SectionTimelines.normalizeSectionStartPositions(
                    config.mediaSessionTimelineMode,
                    lastPosition,
                )
                controller.loadTimeline(
                    resourceProvider = resourceProvider,
                    timeline = config.audioTimeline,
                    metadata = config.mediaSessionMetadata,
                    commands = config.mediaCommands,
                    timelineMode = sectionStartPositions,
                )
            } catch (e: TelnetroAudioPlayerException.UnorderedSectionStartPositions) {
                return TelnetroResult.Error(e)
            } catch (e: Exception) {
                return TelnetroResult.Error(e.toTelnetroException())
            }

            return TelnetroResult.Success(Unit)
        } finally {
            // Also runs after the early error returns above, so a failed connect can be retried.
            initializing = false
        }
    }

    override fun pause() {
        if (!destroyed && !initializing) controller.audioPlayerDelegate.pause()
    }

    override fun play() {
        // Play is additionally refused while the controller reports suppressPlay, even on a
        // connected player.
        if (!destroyed && !initializing && !controller.suppressPlay) {
            controller.audioPlayerDelegate.play()
        }
    }

    override suspend fun reload() {
        if (!destroyed && !initializing) {
            // Position and settings are captured before re-preparing so they can be reapplied. For
            // example, a player at 42000 ms and rate 1.5 comes back at about 42000 ms and rate
            // 1.5.
            val seekPositionMs = approximateElapsedTimeMs
            val playbackRate = playbackRate
            val volume = volume
            val muted = muted
            initializing = true
            try {
                // Cleared first so the wait below needs a fresh true from the service instead of
                // returning at once on a stale one.
                controller.isLoadingState.value = false
                controller.mediaController.transportControls.prepareFromUri(Uri.Builder()
                    .scheme("app")
                    .authority("telnetro.com")
                    .build(), null)
                // Wait until the playback service reports the reloaded state.
                controller.isLoadingState.first { it }
                // Restored only after the service reports loaded. The seek comes last so the new
                // rate, volume and mute state are already set when playback resumes from the old
                // position.
                controller.audioPlayerDelegate.playbackRate = playbackRate
                controller.audioPlayerDelegate.volume = volume
                controller.audioPlayerDelegate.muted = muted
                controller.audioPlayerDelegate.seekToApproximateTimeMs(seekPositionMs)
            } finally {
                initializing = false
            }
        }
    }

    override fun removeOnMediaPlayerEventListener(listener: OnMediaPlayerEventListener) {
        if (!destroyed && !initializing) controller.listeners.remove(listener)
    }

    override fun seekToApproximateTimeMs(timeMs: Int) {
        if (!destroyed && !initializing) controller.audioPlayerDelegate.seekToApproximateTimeMs(timeMs)
    }

    override fun seekToNextSegment() {
        if (!destroyed && !initializing) controller.audioPlayerDelegate.seekToNextSegment()
    }

    override fun seekToPreviousSegment() {
        if (!destroyed && !initializing) controller.audioPlayerDelegate.seekToPreviousSegment()
    }

    override fun seekToTimelinePosition(position: SyncMediaTimelinePositionData) {
        if (!destroyed && !initializing) controller.audioPlayerDelegate.seekToTimelinePosition(position)
    }
}
