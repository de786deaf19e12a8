/*
 * Holds process-wide audio engine state and turns publications or document lists into audio
 * timelines. initEngine swaps the engine under a mutex, so only one replacement runs at a time.
 * loadTimeline requires isInitialized and wraps an EPUB media overlay timeline plus its navigation
 * into an AudioEpubPublication. buildTimeline requires appContext, delegates to
 * AudioTimelineBuilder, and then stops and releases the player used to read file durations. The
 * mutable fields are plain vars with no locking outside initEngine.
 */
package app.audio

import android.content.Context
import app.audio.publication.AudioEpubPublication
import app.secure.LicenseManager
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerException
import com.telnetro.readingsystem.exception.AudioReadingSystemEngineUninitializedException
import com.telnetro.readingsystem.formatadapter.epub.EpubMediaOverlayLoadConfig
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioDocument
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.reader8.EpubReaderPublicationImpl
import app.reader8.MediaTimeline

internal object AudioTimelineLoader {

    /**
     * Serializes initEngine only; loadTimeline and buildTimeline do not take it.
     */
    private val loadMutex = Mutex()

    var engine: AudioPlayerImpl? = null

    /**
     * Set at the start of each initEngine call and left true if the new engine fails to connect.
     */
    var engineLoading = false
    var engineConfig: LicenseManager? = null
    var appContext: Context? = null

    var isInitialized = false

    // Replaces the current engine; the loading flag is only cleared once a new engine has connected.
    suspend fun initEngine(
        createEngine: () -> AudioPlayerImpl
    ): TelnetroResult<AudioPlayerImpl> {
        // A second caller waits here until the first replacement finishes, so this method never
        // builds two engines at once.
        return loadMutex.withLock {
            engineLoading = true
            // The old engine is torn down before the new one is tried, so after a failed
            // connection engine stays null instead of falling back to the previous one.
            engine?.destroy()
            engine = null

            val newEngine = createEngine()
            when (val result = newEngine.connect()) {
                is TelnetroResult.Success -> {
                    engine = newEngine
                    engineLoading = false
                    TelnetroResult.Success(newEngine)
                }
                is TelnetroResult.Error -> {
                    // destroy reads the controller's session, which a failed first connection never set.
                    runCatching { newEngine.destroy() }
                    // The connection error goes back to the caller unchanged.
                    result
                }
            }
        }
    }
    suspend fun loadTimeline(
        config: EpubMediaOverlayLoadConfig
    ): TelnetroResult<AudioEpubPublication> {
        if (!isInitialized) {
            return TelnetroResult.Error(AudioReadingSystemEngineUninitializedException())
        }
        // Only the library's concrete publication and timeline classes carry the provider, channel
        // id and segment data read below, so any other implementation is rejected with its own
        // error type.
        val epub = config.epubReaderPublication as? EpubReaderPublicationImpl ?: return TelnetroResult.Error(
            TelnetroAudioPlayerException.InvalidPublicationImplementation("The provided EpubReaderPublication implementation was not created by the Telnetro library")
        )
        val timeline = config.timeline as? MediaTimeline ?: return TelnetroResult.Error(
            TelnetroAudioPlayerException.InvalidSyncMediaTimelineImplementation("The provided SyncMediaPlayer implementation was not created by the Telnetro library")
        )
        val provider = epub.resourceProvider ?: return TelnetroResult.Error(
            TelnetroAudioPlayerException.MissingResourceProvider("The provided EpubReaderPublication is missing the resourceProvider. Set TelnetroFramework.useNativeResourceProvider to true.")
        )
        // Navigation is fetched for the timeline's channel, and an error is returned as is. On
        // success it supplies both the position mappings for the content source and the navigation
        // data of the publication.
        val navResult = epub.fetchPublicationNavigationWithTimelinePositions(timeline.channelId)
        val nav = when (navResult) {
            is TelnetroResult.Success -> navResult.data
            is TelnetroResult.Error -> return navResult
        }
        val contentSource = ContentSource(
            totalDurationMs = timeline.approximateDurationMs,
            segments = timeline.segments,
            mediaObjects = timeline.mediaObjects,
            resourceProvider = provider,
            timeline = timeline.timelineData,
            navigationItemTimelinePositionMappings = nav.navItemTimelinePositionMappings,
            publicationHashSignature = epub.sourcePublication.hashSignature
        )
        return TelnetroResult.Success(
            AudioEpubPublication(
                hashSignature = epub.sourcePublication.hashSignature,
                metadata = epub.getSourcePublicationMetadata(),
                timeline = contentSource,
                navigationData = nav.publicationNavigation
            )
        )
    }

    suspend fun buildTimeline(documents: List<WpAudioDocument>, spine: ArrayList<WpAudioDocument>, resourceProvider: ResourceProvider, publicationHashSignature: String): TelnetroResult<PublicationAudioTimeline> {
        // Without an application context the call fails as if the engine were uninitialized,
        // before any builder exists.
        val context = appContext ?: return TelnetroResult.Error(
            AudioReadingSystemEngineUninitializedException()
        )
        val builder = AudioTimelineBuilder(resourceProvider, context)
        val result = builder.buildTimelineResult(documents, spine, publicationHashSignature)
        // Free the player that was used to probe audio file durations.
        (builder.durationResolver ?: ResourceDurationReader(
            builder.resourceProvider,
            builder.context
        ).also { builder.durationResolver = it }).player?.let {
            it.stop()
            if (!it.isReleased) it.release()
        }
        return result
    }
}
