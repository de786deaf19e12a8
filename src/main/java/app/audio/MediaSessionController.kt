/*
 * Drives a media session from the app side. The controller connects a MediaBrowserCompat to
 * TelnetroMediaBrowserService and hands session settings to it through DataStore. It also swaps
 * SyncMediaPlayerImpl delegates as engine states arrive. awaitConnection must finish before
 * loadTimeline or updatePlayback, because both read the lateinit mediaController. loadTimeline
 * keeps its timeline in currentTimeline, which every delegate later built by updatePlayback picks
 * up, and then suspends until isLoadingState turns true.
 */
package app.audio

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.util.Log
import app.engine.SyncMediaPlayerState
import app.media.BrowserConnectionCallback
import app.mediasession.DataStore
import app.player.AudioPlayerDelegate
import app.audioplayer.InitialState
import app.audioplayer.SyncMediaPlayer3 as SyncMediaPlayerImpl
import com.telnetro.readingsystem.audio.AudioReadingSystemEngine
import app.audio.PlaybackAudioTimeline as MultiHolder
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.AudioTimeline
import com.telnetro.readingsystem.audio.TelnetroMediaCommands
import com.telnetro.readingsystem.audio.TelnetroMediaSessionMetadata
import com.telnetro.readingsystem.audio.MediaSessionTimelineMode
import com.telnetro.readingsystem.audio.OnMediaPlayerEventListener
import com.telnetro.readingsystem.audio.service.TelnetroMediaBrowserService
import com.telnetro.readingsystem.base.EngineEventDataObjectType
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.media3.session.legacy.MediaBrowserCompat
import androidx.media3.session.legacy.MediaControllerCompat
import androidx.media3.session.legacy.PlaybackStateCompat
import com.telnetro.readingsystem.exception.TelnetroException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

/**
 * Connects to TelnetroMediaBrowserService and replaces the player delegate whenever updatePlayback
 * runs. Every coroutine launched from this scope runs on the main thread.
 */
class MediaSessionController(val context: Context) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Replaced by each awaitConnection call that finds isConnected false.
     */
    lateinit var mediaBrowser: MediaBrowserCompat
    /**
     * Set only by updatePlayback, and loadTimeline reads it, so updatePlayback must have run
     * before loadTimeline.
     */
    lateinit var audioPlayerDelegate: AudioPlayerDelegate
    /**
     * Reading this before the connection callback assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaController: MediaControllerCompat
    /**
     * Kept so a delegate created later by updatePlayback receives the timeline loaded earlier.
     */
    internal var currentTimeline: MultiHolder? = null
    /**
     * When true, updatePlayback leaves a non-paused state without calling play.
     */
    var suppressPlay: Boolean = false

    /**
     * Set only from the awaitConnection result, so a failed connection leaves it false and the
     * next call connects again.
     */
    internal var isConnected = false

    init {
        AudioReadingSystemEngine.initialize(context)
    }

    /**
     * Position given to each InitialState built from an engine state; it starts at (0, 0).
     */
    val playbackPosition = OwnerScope().apply { position = SyncMediaTimelinePositionData(0, 0) }

    init {
        System.currentTimeMillis()
        // Connecting starts at construction on a new main-thread scope, and its result is kept
        // only in isConnected and mediaBrowser.
        CoroutineScope(Dispatchers.Main).launch {
            awaitConnection()
        }
    }

    /**
     * loadTimeline resets this to false and stays suspended until something sets it to true.
     */
    internal val isLoadingState = MutableStateFlow(false)
    private var pendingCallbacks = arrayListOf<(Context) -> Unit>()
    /**
     * This is the list handed to every delegate that updatePlayback creates, and the one that
     * receives onWaiting events.
     */
    internal var listeners = arrayListOf<OnMediaPlayerEventListener>()

    internal var queuedRequests = arrayListOf<Any>()

    companion object {
        var instance: MediaSessionController? = null
    }

    /**
     * Returns at once when already connected. Otherwise it builds a new browser, connects it and
     * suspends until BrowserConnectionCallback resumes the continuation, with mediaController set
     * through its lambda.
     */
    suspend fun awaitConnection(): Boolean {
        if (isConnected) {
            return true
        }
        val connected = suspendCoroutine<Boolean> { continuation ->
            val sessionConnectionCallback = BrowserConnectionCallback(context, continuation) { controller ->
                mediaController = controller
            }
            mediaBrowser = MediaBrowserCompat(
                context,
                ComponentName(context, TelnetroMediaBrowserService::class.java), sessionConnectionCallback, null
            )
            // The callback gets the browser only after construction, because the browser needs the
            // callback first.
            sessionConnectionCallback.browser = mediaBrowser
            Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.")
            mediaBrowser.connect()
        }
        isConnected = connected
        return connected
    }

    suspend fun loadTimeline(
        resourceProvider: ResourceProvider,
        timeline: AudioTimeline,
        metadata: TelnetroMediaSessionMetadata,
        commands: TelnetroMediaCommands,
        timelineMode: MediaSessionTimelineMode
    ) {
        // Cleared first, so the wait at the end needs a new true reported after this prepare and
        // not one left from an earlier load.
        isLoadingState.value = false
        pendingCallbacks.clear()
        // Only SegmentedAudioTimeline is accepted; any other AudioTimeline throws ClassCastException
        // here.
        val internalTimeline: MultiHolder? = (timeline as SegmentedAudioTimeline).timelineData
        // A delegate that is not a SyncMediaPlayerImpl is skipped and only currentTimeline
        // changes. Otherwise findSegment picks the segment at the delegate's current position.
        val audioPlayerDelegate1 = this.audioPlayerDelegate as? SyncMediaPlayerImpl
        if (audioPlayerDelegate1 != null) {
            audioPlayerDelegate1.timeline = internalTimeline
            if (internalTimeline != null) {
                audioPlayerDelegate1.currentSegment =
                    internalTimeline.findSegment(audioPlayerDelegate1.timelinePosition)
            }
        }
        this.currentTimeline = internalTimeline

        // Written before prepareFromUri, so these values are in place when the prepare request is
        // sent.
        DataStore.resourceProvider = resourceProvider
        DataStore.metadata = metadata
        DataStore.commands = commands
        DataStore.timelineMode = timelineMode

        val controls = mediaController.transportControls
        // The uri has only a scheme and an authority, with no path or query, so the request
        // carries no data of its own.
        val uri = Uri.Builder()
            .scheme("app")
            .authority("telnetro.com")
            .build()
        controls.prepareFromUri(uri, null)

        // Suspends until the loading state flow reports true
        isLoadingState.first { it }
        // A timeline whose audio could not be prepared ends the wait in the session's error state.
        val state = mediaController.playbackState
        // A null playbackState passes without an error.
        if (state?.state == PlaybackStateCompat.STATE_ERROR) throw TelnetroException(state.errorMessage?.toString())
    }

    /**
     * The old delegate, if there is one, is released first, so each call leaves exactly one new
     * delegate.
     */
    fun updatePlayback(state: SyncMediaPlayerState?) {
        // The isInitialized check lets the first call run before any delegate exists.
        if (::audioPlayerDelegate.isInitialized) audioPlayerDelegate.release()

        val syncMediaPlayerEventListeners = listeners

        if (state != null) {
            // Both flags are read before the delegate is built, and they decide the calls made at
            // the end.
            val isPaused = state.paused
            val isNotWaiting = !state.waiting
            // playRequested is passed as false once the state is completed; for example,
            // playRequested true and completed true gives false.
            val initialState = InitialState(
                state.paused,
                state.playRequested && !state.completed,
                state.waiting,
                playbackPosition.position,
                state.session.id,
                state.approximateElapsedTimeMs,
                state.atEnd,
                state.playbackRate,
                state.volume,
                state.muted
            )
            val audioPlayerDelegate1 = SyncMediaPlayerImpl(
                mediaController,
                syncMediaPlayerEventListeners,
                initialState
            )
            val holder = currentTimeline
            audioPlayerDelegate1.timeline = holder
            if (holder != null) {
                audioPlayerDelegate1.currentSegment = holder.findSegment(audioPlayerDelegate1.timelinePosition)
            }
            this.audioPlayerDelegate = audioPlayerDelegate1
            // In a waiting state the delegate starts not ready, and every listener gets one
            // onWaiting event with its elapsed time and position.
            if (!isNotWaiting) {
                audioPlayerDelegate1.ready = false
                for (listener in syncMediaPlayerEventListeners) {
                    listener.onWaiting(
                        SyncMediaWaitingEngineEventData(
                            EngineEventDataObjectType.SYNC_MEDIA_WAITING_ENGINE_EVENT,
                            EngineEventDataType.SYNC_MEDIA_WAITING,
                            audioPlayerDelegate1.approximateElapsedTimeMs,
                            audioPlayerDelegate1.timelinePosition,
                            true,
                            false
                        )
                    )
                }
            }
            // Paused takes precedence over suppressPlay, so play is called only when neither is
            // set.
            if (isPaused) {
                audioPlayerDelegate.pause()
                return
            }
            if (suppressPlay) {
                return
            }
            audioPlayerDelegate.play()
            return
        }
        // With no state, the delegate starts from InitialState.DEFAULT and neither play nor pause
        // is called.
        val audioPlayerDelegate1 = SyncMediaPlayerImpl(
            mediaController,
            syncMediaPlayerEventListeners,
            InitialState.DEFAULT
        )
        currentTimeline.let {
            audioPlayerDelegate1.timeline = it
            if (it != null) {
                audioPlayerDelegate1.currentSegment = it.findSegment(audioPlayerDelegate1.timelinePosition)
            }
        }
        this.audioPlayerDelegate = audioPlayerDelegate1
    }
}
