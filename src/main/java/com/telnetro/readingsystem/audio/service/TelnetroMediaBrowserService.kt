/*
 * Plays a reading timeline's audio through a media session so that MediaSessionController can
 * drive it. A prepareFromUri request reaches prepare, which rebuilds the ExoPlayer from the
 * controller's current timeline, sets loading and publishes a buffering state. PlayerListener then
 * ends the load on the first ready state, or reportError ends it on failure, and each player
 * change is mirrored into the session by publishState. The fields session, player and loading are
 * shared by all of these paths. onCreate must run before any session callback, because session is
 * created there.
 */
package com.telnetro.readingsystem.audio.service

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.legacy.MediaBrowserCompat
import androidx.media3.session.legacy.MediaBrowserServiceCompat
import androidx.media3.session.legacy.MediaSessionCompat
import androidx.media3.session.legacy.PlaybackStateCompat
import app.audio.AudioPlayerConfig
import app.audio.MediaSessionController
import app.audio.ResourceDataSource
import app.audio.TimeMillis
import app.mediasession.DataStore
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * The media browser service that MediaSessionController connects to. It holds the media session
 * whose token the controller receives, prepares the timeline handed over in DataStore when the
 * controller sends prepareFromUri, and plays it with an ExoPlayer on the main thread.
 *
 * Lint warnings about opt-in-required APIs are suppressed for this whole class.
 */
@SuppressLint("UnsafeOptInUsageError")
public open class TelnetroMediaBrowserService : MediaBrowserServiceCompat() {

    /**
     * Created in onCreate and released in onDestroy; any use before onCreate fails because the
     * property is lateinit.
     */
    private lateinit var session: MediaSessionCompat
    /**
     * Null until the first prepare and again after a failed one, so every callback checks it and a
     * command sent before preparing does nothing.
     */
    private var player: ExoPlayer? = null

    /** True from prepareFromUri until the player is ready or fails; then the controller is told. */
    private var loading = false

    override fun onCreate() {
        super.onCreate()
        session = MediaSessionCompat(this, "TelnetroMediaBrowserService")
        // The callback and active flag are set before the token is published, so a controller
        // holding the token reaches a session that already answers.
        session.setCallback(SessionCallback())
        session.setActive(true)
        setSessionToken(session.sessionToken)
    }

    /**
     * Every client gets the same root id with no extras; no package or uid is refused.
     */
    override fun onGetRoot(clientPackageName: String?, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot("telnetro", null)

    // The timeline is not browsable; its audio is played from the prepared session only.
    override fun onLoadChildren(parentId: String?, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(mutableListOf())
    }

    override fun onDestroy() {
        player?.release()
        player = null
        session.release()
        super.onDestroy()
    }

    /**
     * Builds the player for the controller's current timeline: one clipped media source per
     * playback segment, read from DataStore's resource provider.
     */
    private fun prepare() {
        // The previous player is released and cleared before anything is checked, so an early
        // return below leaves no player at all rather than a stale one.
        player?.release()
        player = null
        val controller = MediaSessionController.instance
        val resourceProvider = DataStore.resourceProvider
        val timeline = controller?.currentTimeline
        // Both the resource provider and the controller's timeline are required; if either is
        // missing, the session shows an error instead of a player.
        if (resourceProvider == null || timeline == null) {
            reportError("No timeline to prepare")
            return
        }
        // Constant-bitrate seeking lets the extractor seek in streams without a seek index by
        // estimating byte positions from the bitrate.
        val extractorsFactory = DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
        // The factory is called for each opened source, and each call gives a new
        // ResourceDataSource over the same provider.
        val mediaSourceFactory = ProgressiveMediaSource.Factory(DataSource.Factory { ResourceDataSource(resourceProvider) }, extractorsFactory)
        // One source per timeline entry, so the player's media item index equals the timeline
        // segment index, which seekTo and setActiveQueueItemId rely on.
        val sources = timeline.timeline.map { segment ->
            val uri = Uri.Builder().scheme("app").authority("telnetro.com")
                .appendPath("segment")
                .appendQueryParameter("audioResUrl", segment.url).build()
            val source = mediaSourceFactory.createMediaSource(androidx.media3.common.MediaItem.fromUri(uri))
            val end = segment.originalSegments.lastOrNull()?.end
            // Clipping works in microseconds: a first-segment offset of 1500 ms and a last end of
            // TimeMillis 4200 give a clip from 1 500 000 to 4 200 000. With playToEndOfFile set,
            // no original segments, or an end that is not TimeMillis, the clip runs to the end of
            // the source.
            val endUs = if (!segment.playToEndOfFile && end is TimeMillis) end.value * 1000L else C.TIME_END_OF_SOURCE
            ClippingMediaSource(source, segment.getFirstSegmentOffset() * 1000L, endUs)
        }
        val newPlayer = ExoPlayer.Builder(this)
            .setAudioAttributes(AudioPlayerConfig.audioAttributes, false)
            .build()
        // The listener is attached and loading is published as buffering before prepare starts, so
        // the ready transition cannot be missed.
        newPlayer.addListener(PlayerListener())
        newPlayer.setMediaSources(sources)
        player = newPlayer
        loading = true
        publishState()
        newPlayer.prepare()
    }

    /** Ends the load with an error state, so the controller's loading wait returns and sees it. */
    private fun reportError(message: String) {
        // Clearing loading keeps a later ready state from sending the load signal a second time.
        loading = false
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_ERROR, 0, 0f)
                .setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, message)
                .build()
        )
        // This is the same signal the ready path sends; the error itself is carried by the session
        // state set above.
        MediaSessionController.instance?.isLoadingState?.value = true
    }

    private fun publishState() {
        // A failed player keeps the error state that reportError set.
        val player = player?.takeIf { it.playerError == null } ?: return
        val state = when {
            // Checks run in order: loading wins over any player state; for example, a ready player
            // with playWhenReady false maps to PAUSED.
            loading || player.playbackState == Player.STATE_BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            player.playbackState == Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
            player.playbackState == Player.STATE_IDLE -> PlaybackStateCompat.STATE_NONE
            player.playWhenReady -> PlaybackStateCompat.STATE_PLAYING
            else -> PlaybackStateCompat.STATE_PAUSED
        }
        // The advertised actions do not depend on state; the active queue item is the media item
        // index, which equals the timeline segment index.
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO or
                    PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PREPARE_FROM_URI)
                .setState(state, player.currentPosition, player.playbackParameters.speed)
                .setActiveQueueItemId(player.currentMediaItemIndex.toLong())
                .build()
        )
    }

    /** Moves the player to an original segment of the timeline and an offset within it. */
    private fun seekTo(segmentIndex: Int, offsetMs: Int) {
        val player = player ?: return
        val timeline = MediaSessionController.instance?.currentTimeline ?: return
        // Converts an original segment and offset into the audio segment that contains them and
        // the offset within that segment.
        val position = timeline.toPosition(SyncMediaTimelinePositionData(segmentIndex, offsetMs))
        // A converted index beyond the last timeline entry returns without seeking.
        if (position.audioSegmentIndex > timeline.timeline.lastIndex) return
        player.seekTo(position.audioSegmentIndex, position.offsetWithinSegmentMs.toLong())
    }

    private inner class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Only the first ready state after prepare ends the load; a ready state after later
            // buffering only republishes.
            if (loading && playbackState == Player.STATE_READY) {
                loading = false
                MediaSessionController.instance?.isLoadingState?.value = true
            }
            publishState()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = publishState()

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) = publishState()

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = publishState()

        override fun onPlayerError(error: PlaybackException) {
            // The message used is the cause's message if present, else the exception's message,
            // else the error code name.
            reportError(error.cause?.message ?: error.message ?: error.errorCodeName)
        }
    }

    /** Answers the controller's prepare request, its transport controls and the player's commands. */
    private inner class SessionCallback : MediaSessionCompat.Callback() {
        /**
         * The URI and extras are ignored; the timeline comes from MediaSessionController and
         * DataStore.
         */
        override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) = prepare()

        override fun onPlay() {
            player?.play()
        }

        override fun onPause() {
            player?.pause()
        }

        override fun onSeekTo(pos: Long) {
            // The position is within the current media item, that is, the current timeline
            // segment.
            player?.seekTo(pos)
        }

        override fun onStop() {
            player?.stop()
        }

        override fun onCustomAction(action: String, extras: Bundle?) {
            if (action == "COM_TELNETRO_COMMAND_STOP_AND_CLEAR") {
                player?.stop()
                // After stop and clear the player is idle, so publishState shows STATE_NONE unless
                // a player error is set.
                player?.clearMediaItems()
                publishState()
            }
        }

        override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
            // Commands received before a player exists are dropped. A missing extras bundle makes
            // the rate and volume commands use 1.
            val player = player ?: return
            when (command) {
                "COM_TELNETRO_COMMAND_PERFORM_PLAY" -> player.play()
                "COM_TELNETRO_COMMAND_PERFORM_PAUSE" -> player.pause()
                "COM_TELNETRO_COMMAND_SEEK_TO_TIMELINE_POSITION" -> {
                    if (extras == null) return
                    if (extras.getBoolean("COM_TELNETRO_COMMAND_PARAM_PAUSE_ON_SEEK")) player.pause()
                    // Missing keys read as 0, so incomplete extras seek to original segment 0 at
                    // offset 0.
                    seekTo(
                        extras.getInt("COM_TELNETRO_COMMAND_PARAM_ORIGINAL_SEGMENT_INDEX"),
                        extras.getInt("COM_TELNETRO_COMMAND_PARAM_ORIGINAL_SEGMENT_OFFSET_MS")
                    )
                }
                "COM_TELNETRO_COMMAND_SET_PLAYBACK_RATE" ->
                    player.setPlaybackSpeed(extras?.getDouble("COM_TELNETRO_COMMAND_PARAM_PLAYBACK_RATE", 1.0)?.toFloat() ?: 1f)
                "COM_TELNETRO_COMMAND_SET_VOLUME_VALUE" ->
                    player.volume = extras?.getFloat("COM_TELNETRO_COMMAND_PARAM_VOLUME_VALUE", 1f) ?: 1f
            }
        }
    }
}
