package com.telnetro.readingsystem.audio

import android.content.Context
import app.audio.AudioTimelineLoader
import app.audio.TelnetroAudioPlayerImpl
import app.audio.SegmentedAudioTimeline
import app.audiobook.publication.PublicationLoader
import app.audiobook.publication.WpAudioPublicationImpl
import licensing.getLicenseManager
import app.reader.tasks.ReaderSuspendTask
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.AudioReadingSystemEngineUninitializedException
import com.telnetro.readingsystem.exception.AudioTimelineIncorrectType
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.formatadapter.epub.EpubAudioPublication
import com.telnetro.readingsystem.formatadapter.epub.EpubMediaOverlayLoadConfig
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioPublication
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioPublicationEntryPoint
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioPublicationLoadConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own. Initialization, the loading flag and the active player all live in
 * AudioTimelineLoader, so every caller in the process shares them.
 */
public object AudioReadingSystemEngine {

    public val initialized: Boolean
        get() = AudioTimelineLoader.isInitialized


    public val createAudioPlayerPending: Boolean
        get() = AudioTimelineLoader.engineLoading

    public val activeAudioPlayer: TelnetroAudioPlayer?
        get() = AudioTimelineLoader.engine
    /**
     * Initializes the engine.
     *
     * This method must be called before loading a publication.
     */
    public fun initialize(context: Context) {
        // Only the application context is stored, so no Activity passed in is retained.
        val applicationContext = context.applicationContext
        AudioTimelineLoader.appContext = applicationContext
        // If this is null, no engine config is created but the engine is still marked initialized.
        // createAudioPlayer then returns the uninitialized error because appContext is null.
        if (applicationContext != null) {
            AudioTimelineLoader.engineConfig = getLicenseManager(applicationContext)
        }
        AudioTimelineLoader.isInitialized = true
    }

    /**
     * Loads an `EpubAudioPublication` instance from the provided media overlays publication.
     */
    public suspend fun loadEpubMediaOverlayAudioPublication(config: EpubMediaOverlayLoadConfig): TelnetroResult<EpubAudioPublication> =
        AudioTimelineLoader.loadTimeline(config)

    /**
     * Loads an `WpAudioPublication` instance from the provided Web publication resource configuration.
     */
    public fun loadWpAudioPublication(config: WpAudioPublicationLoadConfig): TelnetroResult<WpAudioPublication> {
        // Unlike the EPUB loader, this path checks initialization itself and reports it as an
        // Error result.
        if (!initialized) {
            return TelnetroResult.Error(AudioReadingSystemEngineUninitializedException())
        }

        // Exceptions thrown by any loader become an Error result through toTelnetroException, so a
        // load failure never throws out of this method.
        val result: TelnetroResult<WpAudioPublication> = runCatching {
            val publication: WpAudioPublicationImpl = when (val entryPoint = config.entryPoint) {
                is WpAudioPublicationEntryPoint.PublicationManifest -> {
                    PublicationLoader.loadFromManifest(
                        config.resourceProvider,
                        entryPoint.url,
                        config.hashSignature,
                        true
                    )
                }

                is WpAudioPublicationEntryPoint.PrimaryEntryPage -> {
                    PublicationLoader.loadFromHtmlEntryPage(config.resourceProvider, entryPoint.url, config.hashSignature)
                }

                // Lpf carries no URL, so loading starts from the resource provider alone.
                WpAudioPublicationEntryPoint.Lpf -> {
                    PublicationLoader.load(config.resourceProvider, config.hashSignature)
                }
            }

            TelnetroResult.Success(publication)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }

        // Runs only after a successful load. A new MainScope is launched on each call and never
        // awaited, so the result returns before the follow-up work finishes.
        if (result is TelnetroResult.Success) {
            // Follow-up work for the loaded configuration runs in the background
            MainScope().launch { ReaderSuspendTask.run(config) }
        }
        return result
    }

    /**
     * Create a telnetro audio player
     */
    public suspend fun createAudioPlayer(config: TelnetroAudioPlayerConfig): TelnetroResult<TelnetroAudioPlayer> {
        // A missing appContext means initialize was not called or gave no application context.
        // That case yields the uninitialized error.
        AudioTimelineLoader.appContext?.let { context ->
            // We need to cast the audio timeline type to access the 'SegmentedAudioTimeline' type
            val audioTimeline = config.audioTimeline as? SegmentedAudioTimeline
            // A timeline that is not a SegmentedAudioTimeline, or one without a resource provider,
            // falls through to AudioTimelineIncorrectType.
            if (audioTimeline != null) {


                // Make sure the audio timeline is based on a 'ResourceProvider' instance
                audioTimeline.resourceProvider?.let { resourceProvider ->
                    return AudioTimelineLoader.initEngine {
                        TelnetroAudioPlayerImpl(context, config, resourceProvider)
                    }
                }

            }
            return TelnetroResult.Error(AudioTimelineIncorrectType())
        }
        return TelnetroResult.Error(AudioReadingSystemEngineUninitializedException())
    }

    /**
     * Destroys the active audio player
     */
    public fun destroyAudioPlayer() {
        // The reference is cleared after destroy, so activeAudioPlayer reads null afterwards. This
        // does nothing when no player exists.
        AudioTimelineLoader.engine?.destroy()
        AudioTimelineLoader.engine = null
    }
}
