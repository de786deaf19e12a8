/*
 * Adapts a SyncMediaPlayerImpl to the SyncMediaPlayer interface, passing every state read, setting
 * and playback command straight to the wrapped player. At construction it registers a
 * SyncEventForwarder on that player and sends the initial seek state id through the media
 * controller. applyMute separately pushes a volume value through the same controller. Calling
 * release unregisters the forwarder and sends an error notification over the native channel, so it
 * should come last.
 */
package app.audioplayer

import android.os.Bundle
import app.bridge2.NativeAudioPlayerChannel
import com.telnetro.nativebridge.message.nativeaudioplayer.NativeAudioPlayerOutgoingNotification
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import com.telnetro.readingsystem.base.SyncMediaPlayerEventListener
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import androidx.media3.session.legacy.MediaControllerCompat
import app.reader8.SyncMediaPlayerImpl

internal class NativeAudioPlayer(
    private val player: SyncMediaPlayerImpl,
    private val nativeAudioPlayerChannel: NativeAudioPlayerChannel,
    private val mediaController: MediaControllerCompat,
    internal val listeners: ArrayList<SyncMediaPlayerEventListener>,
    seekStateId: Int,
) : SyncMediaPlayer {
    /**
     * Built with this wrapper and kept in a field, because release must pass this same instance to
     * remove it from the wrapped player.
     */
    private val listener = SyncEventForwarder(this)

    /** The wrapped player's options, such as how it waits for the reader view. */
    internal val options: SyncMediaPlayerImpl
        get() = player

    init {
        // From here on, events raised by the wrapped player reach the forwarder until release
        // removes it.
        player.addOnSyncMediaPlayerEventListener(listener)

        // The seek state id is sent once, at construction.
        val seekStateParams = Bundle().also {
            it.putInt("COM_TELNETRO_COMMAND_PARAM_SEEK_STATE_ID", seekStateId)
        }

        mediaController.sendCommand(
            "COM_TELNETRO_COMMAND_SET_INITIAL_SEEK_STATE_ID",
            seekStateParams,
        )
    }

    fun applyMute(muted: Boolean) {
        // Muted sends 0.0; otherwise the player's current volume goes out, so a volume of 0.8
        // sends 0.8f. This method does not change the player's own muted flag.
        val volumeValue = if (muted) 0.0 else player.volume
        val params = Bundle().also {
            it.putFloat("COM_TELNETRO_COMMAND_PARAM_VOLUME_VALUE", volumeValue.toFloat())
        }
        mediaController.sendCommand(
            "COM_TELNETRO_COMMAND_SET_VOLUME_VALUE",
            params,
        )
    }

    override val timelinePosition: SyncMediaTimelinePositionData
        get() = player.timelinePosition

    override val approximateElapsedTimeMs: Int
        get() = player.approximateElapsedTimeMs

    override val waitingForReaderViewSynchronization: Boolean
        get() = player.waitingForViewSynchronization

    override val buffering: Boolean
        get() = player.waitingForMediaObjectRenderers

    override val seeking: Boolean
        get() = player.seeking

    override val paused: Boolean
        get() = player.paused

    override val atStart: Boolean
        get() = player.atStart

    override val atEnd: Boolean
        get() = player.atEnd

    override val ready: Boolean
        get() = player.ready

    /**
     * Comes from the timeline's approximate duration, so it may not match the exact media length.
     */
    override val totalDurationMs: Int
        get() = player.timeline.approximateDurationMs

    /**
     * Setting this only changes the wrapped player's flag; no volume command reaches the media
     * controller unless applyMute is called.
     */
    override var muted: Boolean
        get() = player.muted
        set(value) { player.muted = value }

    override var volume: Double
        get() = player.volume
        set(value) { player.volume = value }

    override var playbackRate: Double
        get() = player.playbackRate
        set(value) { player.playbackRate = value }

    override fun seekToTimelinePosition(data: SyncMediaTimelinePositionData) {
        player.seekToTimelinePosition(data)
    }

    override fun seekToNextSegment() {
        player.seekToNextSegment(false)
    }

    override fun seekToPreviousSegment() {
        player.seekToPreviousSegment(false)
    }

    override fun seekToApproximateTimeMs(timeMs: Int) {
        player.seekToApproximateTimeMs(timeMs)
    }

    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun release() {
        // Unregistering first means the wrapped player stops delivering events through this
        // wrapper before the error goes out.
        player.removeOnSyncMediaPlayerEventListener(listener)

        // Tell the native side that this player can no longer play.
        val type = SyncMediaPlayerErrorType.AUDIO_PLAYER_DESTROYED
        // Only a notification is sent here; the wrapped player itself is not paused or released by
        // this method.
        nativeAudioPlayerChannel.client.engine.sendNotification(
            NativeAudioPlayerOutgoingNotification.Error(
                0,
                type,
                "Unable to play. The TelnetroAudioPlayer instance was destroyed",
                true,
            ),
            nativeAudioPlayerChannel.channelId,
        )
    }
}
