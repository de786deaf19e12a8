/*
 * Loads EPUB and PDF publications and creates sync media players for one view, keeping in the
 * shared ReadingSessionRegistry what the web engine later asks back for. Each load first files its
 * data source or resource provider under a fresh id, then awaits the engine loader, and only on
 * success builds and registers the publication; a failure takes the source out again. Unloading
 * and destroying undo those entries and notify the web engine. The init block points the bridges
 * at this engine when it is constructed.
 */
package app.reader8

import android.support.v4.media.session.l_2
import app.secure.LicenseManager
import callbacks.launchWithCallbacks
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingNotification
import com.telnetro.readingsystem.audio.TelnetroAudioPlayer
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.EpubResourceProviderLoadConfig
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderRange
import com.telnetro.readingsystem.base.ReaderTextNode
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import engine.EngineDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The reading system engine of one TelnetroReadingSystemView. It keeps what the web engine asks
 * back for in the view's registry: the data sources by DataSourceId, the resource providers by
 * ResourceProviderId, the sync media players by player id and the loaded publications by
 * publication id. Loads and player changes go to the web engine over the bridges of [deps].
 */
class ReadingSystemEngineImpl(
    cache: ReadingSessionRegistry,
    internal val deps: EngineDependencies,
    licenseState: LicenseManager,
) : ReadingSystemEngine, CoroutineScope {

    /** The registry shared with the view's resource handlers. */
    val state: ReadingSessionRegistry = cache

    /**
     * Main dispatcher with a SupervisorJob: a child coroutine that fails does not cancel this
     * scope or its other children.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Created once per engine and given the engine itself together with the license state.
     */
    private val readerViewImpl = ReaderViewImpl(deps.viewChannel, deps.annotationLayerChannel, this, licenseState)

    override val readerView: ReaderView get() = readerViewImpl

    /**
     * Copies the registry's publications on each read, so a list already returned does not change
     * with later loads or unloads.
     */
    override val readerPublications: List<ReaderPublication> get() = state.publicationsById.values.toList()

    override val readerDocumentSearch: ReaderDocumentSearch = ReaderDocumentSearchImpl(deps.documentSearch)

    /** The text of the elements that search results name, by each element's CFI. */
    internal val elementTexts = mutableMapOf<String, String>()

    /**
     * Only CFIs stored in elementTexts give a range, wrapping that element's text in one text
     * node; any other CFI gives null.
     */
    override fun createRange(cfi: String): ReaderRange? = elementTexts[cfi]?.let { ReaderRange(ReaderTextNode(it)) }

    /**
     * Recomputed on each read from locatorCache, keeping only its SyncMediaPlayerImpl values.
     */
    override val syncMediaPlayers: List<SyncMediaPlayer>
        get() = state.locatorCache.values.filterIsInstance<SyncMediaPlayerImpl>()

    /**
     * Runs in the constructor, before any load can start; the view channel gets the reader view,
     * the other bridges get this engine.
     */
    init {
        // The bridges that answer the web engine's requests look their sources up through this engine.
        deps.viewChannel.scope = readerViewImpl
        deps.randomAccessBridge.session = this
        deps.syncMediaTimelineBridge.session = this
        deps.publicationChannel.readingSystemEngine = this
        deps.documentSearch.readerEngine = this
    }

    /**
     * Sends without awaiting a reply, on the reading system engine channel of the engine client.
     */
    private fun notifyEngine(message: ReadingSystemEngineOutgoingNotification) {
        deps.engineLoaders.engineClient().outgoing.sendNotification(message, NativeBridgeChannelId.READING_SYSTEM_ENGINE)
    }

    private fun addPlayer(player: SyncMediaPlayerImpl, timelineId: Int) {
        // The player is stored before the web engine hears of it, so a request that follows the
        // notification can find it by playerId.
        state.locatorCache[player.playerId] = player
        notifyEngine(ReadingSystemEngineOutgoingNotification.CreateSyncMediaPlayer(player.playerId, timelineId))
    }

    override fun createSyncMediaPlayer(
        timeline: SyncMediaTimeline,
        options: SyncMediaPlayerInitOptions,
    ): TelnetroResult<SyncMediaPlayer> {
        // A timeline of any other kind returns an Error and registers nothing.
        val mediaTimeline = timeline as? MediaTimeline
            ?: return TelnetroResult.Error(TelnetroException("The timeline was not created by this ReadingSystemEngine."))
        val player = SyncMediaPlayerImpl(mediaTimeline, options, deps.syncMediaTimelineBridge)
        // The timeline's channelId is what the web engine gets as the timeline id.
        addPlayer(player, mediaTimeline.channelId)
        return TelnetroResult.Success(player)
    }

    override suspend fun createSyncMediaPlayer(telnetroAudioPlayer: TelnetroAudioPlayer): TelnetroResult<SyncMediaPlayer> =
        runCatching {
            val audioTimeline = telnetroAudioPlayer.audioTimeline
            // Postfix increment: the value read before the increment becomes the timeline id, so
            // with b at 4 this timeline gets 4 and b is left at 5.
            val timelineId = l_2.b++
            val timelineData = SyncMediaTimelineData(
                SyncMediaFormat.MEDIA_OVERLAY,
                audioTimeline.getApproximateDurationMs(),
                "",
                audioTimeline.mediaObjects,
                audioTimeline.segments,
            )
            val player = SyncMediaPlayerImpl(
                MediaTimeline(timelineId, timelineData, deps.syncMediaTimelineBridge),
                null,
                deps.syncMediaTimelineBridge,
            )
            // Stored before the engine loader is awaited, so the player can be found while it is
            // being created; unlike addPlayer, no CreateSyncMediaPlayer notification is sent.
            state.locatorCache[player.playerId] = player
            try {
                deps.engineLoaders.createSyncMediaPlayer(player.playerId, timelineId, SyncMediaFormat.MEDIA_OVERLAY, "", emptyList())
            } catch (e: Throwable) {
                // A failed creation takes the player out again before rethrowing, and runCatching
                // turns the throwable into an Error.
                state.locatorCache.remove(player.playerId)
                throw e
            }
            TelnetroResult.Success(player)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }

    override fun destroySyncMediaPlayer(player: SyncMediaPlayer) {
        val playerImpl = player as? SyncMediaPlayerImpl ?: return
        // A player not in the cache, such as one already destroyed, returns here, so the flag and
        // the notification happen at most once per registration.
        if (state.locatorCache.remove(playerImpl.playerId) == null) return
        playerImpl.destroyed = true
        notifyEngine(ReadingSystemEngineOutgoingNotification.DestroySyncMediaPlayer(playerImpl.playerId))
    }

    override fun unloadPublication(readerPublication: ReaderPublication) {
        val publication = readerPublication as? ReaderPublicationImpl ?: return
        val publicationId = publication.publicationId
        // An id that is not registered, as on a second unload, returns before anything else is
        // removed or sent.
        if (state.publicationsById.remove(publicationId) == null) return
        state.optionsByKey.remove(publicationId)
        // The extras key is removed from both source caches, so whichever one the publication was
        // loaded through loses its entry.
        publication.publicationExtras?.let {
            state.sessionCache.remove(it)
            state.contentCache.remove(it)
        }
        notifyEngine(ReadingSystemEngineOutgoingNotification.UnloadPublication(publicationId))
    }

    /**
     * Runs [load] with [sourceId] registered in [sources]; a failed load takes the source out again.
     */
    private suspend fun <T> loadWith(
        sources: MutableMap<Any, Any>,
        sourceId: Any,
        source: Any,
        load: suspend () -> T,
    ): TelnetroResult<T> {
        // The source is filed before load runs, so the web engine's requests for it during the
        // load find it.
        sources[sourceId] = source
        // Any throwable from load, including one from building or registering the publication,
        // removes the source and becomes an Error.
        return runCatching { TelnetroResult.Success(load()) }.getOrElse {
            sources.remove(sourceId)
            TelnetroResult.Error(it.toTelnetroException())
        }
    }

    override suspend fun loadEpub(config: EpubRandomAccessDataSourceLoadConfig): TelnetroResult<EpubReaderPublication> {
        // Postfix use of the shared counter: data source and resource provider ids come from one
        // sequence, so with counter at 0 this load gets DataSourceId(0) and the next load of
        // either kind gets id 1.
        val dataSourceId = DataSourceId(state.counter++)
        return loadWith(state.sessionCache, dataSourceId, config.publicationDataSource) {
            val response = deps.engineLoaders.loadEpub(dataSourceId, config)
            // Registered with the session options only after the web engine's load response has
            // arrived.
            EpubReaderPublicationImpl(
                response,
                config.readerPublicationOptions,
                config.encryptionMethods,
                deps.publicationChannel,
                this,
                deps.syncMediaTimelineBridge,
                deps.ttsChannel,
                deps.contentPositionTimelineChannel,
            ).also { state.register(it, config.readingSessionOptions) }
        }
    }

    override fun loadEpub(
        config: EpubRandomAccessDataSourceLoadConfig,
        onSuccess: (EpubReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchWithCallbacks({ loadEpub(config) }, onSuccess, onError)
    }

    override suspend fun loadEpub(config: EpubResourceProviderLoadConfig): TelnetroResult<EpubReaderPublication> {
        val resourceProviderId = ResourceProviderId(state.counter++)
        return loadWith(state.contentCache, resourceProviderId, config.resourceProvider) {
            val response = deps.engineLoaders.loadEpubWithResourceProvider(resourceProviderId, config)
            // The resource provider is passed to this publication as well, which the data source
            // variant does not do.
            EpubReaderPublicationImpl(
                response,
                config.readerPublicationOptions,
                config.encryptionMethods,
                deps.publicationChannel,
                this,
                deps.syncMediaTimelineBridge,
                deps.ttsChannel,
                deps.contentPositionTimelineChannel,
                config.resourceProvider,
            ).also { state.register(it, config.readingSessionOptions) }
        }
    }

    override fun loadEpub(
        config: EpubResourceProviderLoadConfig,
        onSuccess: (EpubReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchWithCallbacks({ loadEpub(config) }, onSuccess, onError)
    }

    override suspend fun loadPdf(config: PdfRandomAccessDataSourceLoadConfig): TelnetroResult<PdfReaderPublication> {
        val dataSourceId = DataSourceId(state.counter++)
        return loadWith(state.sessionCache, dataSourceId, config.publicationDataSource) {
            val response = deps.engineLoaders.loadPdf(dataSourceId, config)
            PdfReaderPublicationImpl(
                response,
                config.readerPublicationOptions,
                deps.publicationChannel,
                deps.ttsChannel,
                deps.syncMediaTimelineBridge,
                this,
                deps.contentPositionTimelineChannel,
            ).also { state.register(it, config.readingSessionOptions) }
        }
    }

    override fun loadPdf(
        config: PdfRandomAccessDataSourceLoadConfig,
        onSuccess: (PdfReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchWithCallbacks({ loadPdf(config) }, onSuccess, onError)
    }
}
