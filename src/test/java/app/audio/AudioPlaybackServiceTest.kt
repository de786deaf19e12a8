package app.audio

import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaSession
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import androidx.media3.session.legacy.MediaSessionCompat
import androidx.media3.session.legacy.PlaybackStateCompat
import java.lang.reflect.Proxy
import androidx.media3.session.legacy.MediaBrowserServiceCompat
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.audio.AudioReadingSystemEngine
import com.telnetro.readingsystem.audio.OnMediaPlayerEventListener
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerConfig
import com.telnetro.readingsystem.audio.TelnetroMediaCommands
import com.telnetro.readingsystem.audio.TelnetroMediaSessionMetadata
import com.telnetro.readingsystem.audio.commands.AudioCommandProperties
import com.telnetro.readingsystem.audio.commands.SeekCommand
import com.telnetro.readingsystem.audio.commands.SkipCommand
import com.telnetro.readingsystem.audio.service.TelnetroMediaBrowserService
import com.telnetro.readingsystem.base.SyncMediaAudioRef
import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import resource.ResourceMetadata

/**
 * Job 36: the audio player that the engine makes connects to the declared media browser service, which prepares the
 * timeline's audio (a WAV file the test writes) with ExoPlayer; play, pause and seek go to the session's player and
 * come back to the player's listeners, a rate is kept in the player's range, and an unreadable resource ends the load with its error.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlaybackServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dir = File(app.cacheDir, "audiobook").apply { mkdirs() }
    private val service: TelnetroMediaBrowserService = bindDeclaredService()
    private val events = mutableListOf<String>()
    private val listener = object : OnMediaPlayerEventListener {
        override fun onPlay() { events += "play" }
        override fun onPaused() { events += "paused" }
        override fun onSeeking(event: SyncMediaEngineEventData) {
            events += "seeking ${event.syncMediaTimelinePosition.segmentIndex}/${event.syncMediaTimelinePosition.offsetWithinSegmentMs}"
        }
        override fun onWaiting(event: SyncMediaWaitingEngineEventData) { events += "waiting" }
    }

    @Test
    fun playsPausesAndSeeksATimelineOfItsOwnAudioAndReportsAnUnreadableOne() {
        // track1.wav is not there yet: the provider can't read it, and the load ends with its error.
        val failed = awaitOnMain { AudioReadingSystemEngine.createAudioPlayer(config()) }
        assertTrue("$failed", failed is TelnetroResult.Error)
        assertTrue((failed as TelnetroResult.Error).exception.message.orEmpty().contains("track1.wav"))

        writeWav(File(dir, "track1.wav"), seconds = 2)
        val result = awaitOnMain { AudioReadingSystemEngine.createAudioPlayer(config()) }
        assertTrue("$result", result is TelnetroResult.Success)
        val player = (result as TelnetroResult.Success).data
        val exo = exoPlayer()
        assertEquals(androidx.media3.common.Player.STATE_READY, exo.playbackState)
        assertEquals(2000, player.audioTimeline.getApproximateDurationMs())

        player.addOnMediaPlayerEventListener(listener)
        val session = MediaSessionController.instance!!.mediaController
        player.play()
        assertTrue(exo.playWhenReady)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState?.state)
        // Robolectric's AudioTrack takes the samples at once, so the file plays through to its end.
        awaitThat("the file played to its end") { session.playbackState?.state == PlaybackStateCompat.STATE_STOPPED }
        assertEquals(2000L, exo.currentPosition)
        player.pause()
        idle(20)
        assertTrue(!exo.playWhenReady)
        assertEquals(listOf("play", "paused"), events)

        // Back into the second segment (1000..2000 ms of the file): the listeners hear the seek, the player reports
        // its target, and the session's player waits there, paused.
        player.seekToTimelinePosition(SyncMediaTimelinePositionData(1, 500))
        awaitThat("the session paused") { session.playbackState?.state == PlaybackStateCompat.STATE_PAUSED }
        assertEquals("seeking 0/0", events.last())
        assertEquals(SyncMediaTimelinePositionData(1, 500), player.timelinePosition)
        assertEquals(1500L, exo.currentPosition)
        assertEquals(1500L, session.playbackState?.position)

        // A rate beyond the player's range plays at the highest it takes, the one it and the session report; so with the lowest.
        player.playbackRate = 8.0
        awaitThat("the session at 5") { session.playbackState?.playbackSpeed == 5f }
        assertEquals(listOf(5.0, 5.0), listOf(player.playbackRate, exo.playbackParameters.speed.toDouble()))
        for ((rate, speed) in listOf(0.1 to 0.25f, 1.5 to 1.5f)) {
            player.playbackRate = rate
            awaitThat("the session at $speed") { session.playbackState?.playbackSpeed == speed }
        }

        // Loaded again with a last segment that has no end (it runs to the file's end): a seek 700 ms into it lands
        // there, not at its start; a volume set while muted is not heard.
        val open = (awaitOnMain { AudioReadingSystemEngine.createAudioPlayer(config(lastEndMs = null)) } as TelnetroResult.Success).data
        open.seekToTimelinePosition(SyncMediaTimelinePositionData(1, 700))
        assertEquals(SyncMediaTimelinePositionData(1, 700), open.timelinePosition)
        awaitThat("the player at 1700 ms") { exoPlayer().currentPosition == 1700L }
        open.muted = true
        open.volume = 0.5
        idle(20)
        assertEquals(0f, exoPlayer().volume)
    }

    private fun config(lastEndMs: Int? = 2000): TelnetroAudioPlayerConfig {
        beginBehindTheLicence()
        val provider = FileProvider(dir)
        val metadata = ResourceMetadata(false, "track1.wav", null, "https://book.example/track1.wav")
        val segments = listOf(
            SyncMediaSegmentData(1000, SyncMediaSegmentDurationType.KNOWN, 0, listOf(SyncMediaAudioRef(1000, 0, 0))),
            SyncMediaSegmentData(1000, SyncMediaSegmentDurationType.KNOWN, 0, listOf(SyncMediaAudioRef(lastEndMs, 0, 1000))),
        )
        val timeline = PublicationAudioTimeline(2000, segments, listOf(SyncMediaObjectData(metadata)), provider, "hash")
        val commands = TelnetroMediaCommands(
            AudioCommandProperties(), AudioCommandProperties(), SeekCommand(), SeekCommand(), SkipCommand(), SkipCommand(), true
        )
        return TelnetroAudioPlayerConfig(timeline, object : TelnetroMediaSessionMetadata {}, commands)
    }

    /** The engine as the app starts it: its licence manager over the closed licence store (the licence is refused). */
    private fun beginBehindTheLicence() = AudioReadingSystemEngine.initialize(app)

    /** What Android does for bindService: the service declared in the manifest is created and its binder handed over. */
    private fun bindDeclaredService(): TelnetroMediaBrowserService {
        val component = ComponentName(app, TelnetroMediaBrowserService::class.java)
        assertNotNull(app.packageManager.getServiceInfo(component, 0))
        val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component)
        val service = Robolectric.buildService(TelnetroMediaBrowserService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(intent))
        routeControllerCallsToSession(service)
        return service
    }

    /**
     * What system_server does for a session (Robolectric's MediaSession has no controller side): a controller's
     * prepare, command and custom action calls reach the session's callback, and its playback state is the session's.
     */
    private fun routeControllerCallsToSession(service: TelnetroMediaBrowserService) {
        fun field(owner: Any, name: String): Any? {
            var type: Class<*>? = owner.javaClass
            while (type != null) {
                runCatching { return type!!.getDeclaredField(name).apply { isAccessible = true }.get(owner) }
                type = type.superclass
            }
            error("no $name in ${owner.javaClass}")
        }
        val session = field(service, "session") as MediaSessionCompat
        val impl = field(session, "mImpl")!!
        val token = session.sessionToken.token as MediaSession.Token
        val binderField = MediaSession.Token::class.java.getDeclaredField("mBinder").apply { isAccessible = true }
        val original = binderField.get(token)
        val type = Class.forName("android.media.session.ISessionController")
        val proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val callback = field(impl, "mCallback") as MediaSessionCompat.Callback
            when (method.name) {
                "prepareFromUri" -> callback.onPrepareFromUri(args[1] as Uri?, args[2] as Bundle?)
                "sendCommand" -> callback.onCommand(args[1] as String, args[2] as Bundle?, args[3] as ResultReceiver?)
                "sendCustomAction" -> callback.onCustomAction(args[1] as String, args[2] as Bundle?)
                "getPlaybackState" -> return@newProxyInstance (field(impl, "mPlaybackState") as PlaybackStateCompat?)?.playbackState
                "asBinder" -> return@newProxyInstance original?.let { method.invoke(it) } ?: Binder()
                else -> return@newProxyInstance original?.let { method.invoke(it, *args.orEmpty()) } ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    java.lang.Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    else -> null
                }
            }
            null
        }
        binderField.set(token, proxy)
    }

    private fun exoPlayer(): androidx.media3.exoplayer.ExoPlayer =
        TelnetroMediaBrowserService::class.java.getDeclaredField("player").apply { isAccessible = true }
            .get(service) as androidx.media3.exoplayer.ExoPlayer

    /** Runs [block] on the main thread's dispatcher while the looper and the clock move on. */
    private fun <T> awaitOnMain(block: suspend () -> T): T {
        val deferred = CoroutineScope(Dispatchers.Main).async { block() }
        val end = System.currentTimeMillis() + 20_000
        while (!deferred.isCompleted && System.currentTimeMillis() < end) idle(10)
        assertTrue("timed out", deferred.isCompleted)
        @Suppress("OPT_IN_USAGE")
        return deferred.getCompleted()
    }

    /** Moves the looper and the clock on until [done] holds, as the players' threads take their time. */
    private fun awaitThat(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) idle(10)
        assertTrue("timed out waiting for $what", done())
    }

    private fun idle(ms: Long) {
        repeat((ms / 10).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }

    /** 8 kHz mono 16-bit PCM of a quiet tone. */
    private fun writeWav(file: File, seconds: Int) {
        val samples = 8000 * seconds
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        header.put("data".toByteArray()).putInt(samples * 2)
        val data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until samples) data.putShort((Math.sin(i * 0.1) * 2000).toInt().toShort())
        RandomAccessFile(file, "rw").use { it.write(header.array()); it.write(data.array()) }
    }

    /** The publication's files by their URL's name, as an unpacked audiobook's provider serves them. */
    private class FileProvider(private val dir: File) : ResourceProvider {
        override val baseUrl = "https://book.example/"
        override fun acceptsUrl(url: String) = url.startsWith(baseUrl)
        private fun file(url: String) = File(dir, url.removePrefix(baseUrl))
        override fun fetchMetadata(url: String, options: ResourceRequestOptions) =
            ResourceMetadata(false, url.removePrefix(baseUrl), file(url).takeIf { it.exists() }?.length(), url)
        override fun getResourceManifest() = listOf(fetchMetadata("${baseUrl}track1.wav", ResourceRequestOptions()))
        override fun fetch(url: String, options: ResourceRequestOptions): ResourceResponse {
            val bytes = file(url).readBytes()
            return object : ResourceResponse {
                override fun asInputStream(): InputStream = ByteArrayInputStream(bytes)
                override fun asBytes() = bytes
                override fun getMetadata() = fetchMetadata(url, options)
                override fun abort() {}
            }
        }
    }
}
