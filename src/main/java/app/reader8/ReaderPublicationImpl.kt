/*
 * Wraps a loaded publication as a ReaderPublication whose operations go through the publication,
 * TTS, sync media and content position channels. Construction copies the loaded response into
 * sourcePublication and then builds the spine from it. Each public operation has a callback form
 * that hands its suspend overload to launchWithCallbacks. The suspend forms catch failures and
 * return them as TelnetroResult.Error through toTelnetroException. Creating a TTS timeline also
 * registers the synthesizer with ttsChannel and clears the timeline's pending callback entry once
 * it finishes.
 */
package app.reader8

import android.support.v4.media.session.l_2
import app.reader8.TtsSynthesizerChannelCallbacks as g_2
import app.bridge2.ContentPositionTimelineChannel
import app.bridge2.ReaderPublicationChannel
import app.bridge2.SyncMediaTimelineBridge
import app.bridge2.TtsChannel
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.TtsSyncMediaTimelineConfiguration
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.IncorrectNavigationItemPublication
import com.telnetro.readingsystem.exception.InvalidReaderPublicationException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import com.google.android.material.datepicker.c_2
import app.ui3.IdentifierBase
import app.json.publication.ContentDocumentData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locator.SimpleLocatorData
import navigation.ContentLocationItem
import navigation.NavigationData
import navigation.NavigationTree
import rj.EpubPublication
import rj.PdfPublication
import callbacks.launchWithCallbacks
import kotlin.coroutines.CoroutineContext

abstract class ReaderPublicationImpl(
    publicationLoadedResponse: PublicationLoadedResponse,
    protected val readerPublicationChannel: ReaderPublicationChannel,
    protected val ttsChannel: TtsChannel,
    protected val syncMediaChannel: SyncMediaTimelineBridge,
    protected val contentSource: ContentSource?,
    protected val contentPositionTimelineChannel: ContentPositionTimelineChannel,
    val resourceProvider: ResourceProvider? = null,
) : ReaderPublication, CoroutineScope {
    /**
     * Stays null until fetchPublicationNavigation succeeds and stores the fetched tree here; a
     * failed fetch keeps the previous value.
     */
    var navigationData: NavigationData? = null

    val publicationId: Int = publicationLoadedResponse.publicationId
    internal val publicationExtras: IdentifierBase? = publicationLoadedResponse.resourceAccessId

    /**
     * The scope's context holds only the main dispatcher, so coroutines started in it run on the
     * main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Fills a new c_2 from the loaded publication data; only b depends on the publication kind,
     * built from the EPUB zip source or from the PDF page list state.
     */
    override val sourcePublication: c_2 = run {
        val publicationData = publicationLoadedResponse.publicationData

        c_2().apply {
            a = publicationData.identifier
            b = when (publicationData) {
                is EpubPublication -> EpubPublicationMetadataImpl(publicationData.zipSource)
                is PdfPublication -> PdfPublicationMetadataImpl(publicationData.pageListState)
            }
            c = publicationData.contentRoot
            d = publicationData.layoutSettings
            e = publicationData.mediaOverlayInfo
            f = publicationData.navigationRoot
            g = publicationData.renderMode
            h = publicationData.contentDocuments
        }
    }

    /**
     * Must stay declared after sourcePublication because it reads sourcePublication.h, and
     * property initializers run in declaration order. A spine index outside that list, or a list
     * that is not an ArrayList, makes construction throw.
     */
    override val spine: List<ReaderDocument> = run {
        val readerPublicationData = publicationLoadedResponse.readerPublicationData

        readerPublicationData.spine.map { item ->
            // Each spine item points into the source publication's content document list
            val contentDocument = (sourcePublication.h as ArrayList<*>)[item.sourceContentDocumentIndexInSpine] as ContentDocumentData
            SyncMediaDocument(this, item, contentDocument, readerPublicationChannel)
        }
    }

    override val availableSyncMediaFormats = publicationLoadedResponse.readerPublicationData.availableSyncMediaFormats
    override val defaultLocatorUrl: String? = publicationLoadedResponse.readerPublicationData.defaultLocatorUrl
    override val availableContentPositionTimelineUnits = publicationLoadedResponse.readerPublicationData.availableContentPositionTimelineUnits

    /**
     * Callback form: passes the suspend overload below to launchWithCallbacks together with
     * onSuccess and onError.
     */
    override fun createTtsSyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: TtsSyncMediaTimelineConfiguration,
        onSuccess: (SyncMediaTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit,
    ) {
        launchWithCallbacks({ createTtsSyncMediaTimeline(readerDocuments, config, progressCallback) }, onSuccess, onError)
    }

    override suspend fun createTtsSyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: TtsSyncMediaTimelineConfiguration,
        progressCallback: (Double) -> Unit,
    ): TelnetroResult<SyncMediaTimeline> {
        // The return inside map leaves the whole function, so one document from another
        // publication yields InvalidReaderPublicationException before any id is taken or any
        // synthesizer is registered. Documents at spine indices 2 and 5 give [2, 5].
        val documentIds = readerDocuments.map {
            if (it.readerPublication != this) {
                return TelnetroResult.Error(InvalidReaderPublicationException())
            }
            it.indexInSpine
        }

        // Takes the counter's current value as this timeline's id and advances the counter; the
        // same id keys the pending callback entry that is removed below.
        val timelineId = l_2.b++

        val result = runCatching {
            val highlightLayerId = (config.highlightLayer as? ViewAnnotationLayerImpl)?.layerId
            val ttsSynthesizer = config.ttsSynthesizer
            val synthesizers = ttsChannel.synthesizers
            // A synthesizer equal to one already registered is rejected; runCatching catches the
            // exception and it is returned as an Error.
            if (synthesizers.containsValue(ttsSynthesizer)) {
                throw IllegalArgumentException("Synthesizer already added!")
            }
            // Registered before the channel call and removed again if that call throws, so a
            // failed creation leaves no entry in synthesizers.
            val ttsSynthesizerId = ttsChannel.nextSynthesizerId++
            synthesizers[ttsSynthesizerId] = ttsSynthesizer
            val data = try {
                readerPublicationChannel.createTtsSyncMediaTimeline(timelineId, publicationId, documentIds, highlightLayerId, ttsSynthesizerId, config.rendererOptions, config.contentTransformOptions, { progressCallback(it as Double) })
            } catch (e: Throwable) {
                synthesizers.remove(ttsSynthesizerId)
                throw e
            }
            // Initialized only after the timeline data has come back, with callbacks bound to its
            // id and ttsChannel.
            config.ttsSynthesizer.init(g_2(ttsSynthesizerId, ttsChannel))
            data
        }

        // Both branches drop the pending callback entry for timelineId, so the entry is cleared
        // whether creation succeeded or failed.
        return result.fold(onSuccess = { result ->
            readerPublicationChannel.pendingCallbacks.remove(timelineId)
            TelnetroResult.Success(SyncMediaTimelineImpl(timelineId, result.syncMediaTimelineData, syncMediaChannel))
        }, onFailure = { exception ->
            readerPublicationChannel.pendingCallbacks.remove(timelineId)
            TelnetroResult.Error(exception.toTelnetroException())
        })
    }

    override fun fetchContentLocation(navigationItem: ReaderPublicationNavigationItem, onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks({ fetchContentLocation(navigationItem) }, onSuccess, onError)
    }

    override suspend fun fetchContentLocation(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<ContentLocation> = runCatching {
        // Only ContentLocationItem instances issued for this publication's id are accepted; either
        // mismatch throws, and the exception ends up as an Error.
        val navigationItemImpl = navigationItem as? ContentLocationItem ?: throw InvalidReaderPublicationNavigationItem()

        if (navigationItemImpl.readerPublicationId != publicationId) throw IncorrectNavigationItemPublication()

        val locator = readerPublicationChannel.fetchLocatorFromNavigationItem(publicationId, navigationItemImpl.navigationItemId)

        // A null locator from the channel fails checkNotNull with IllegalStateException, which is
        // also returned as an Error.
        TelnetroResult.Success(ContentLocationImpl(checkNotNull(locator).locator, readerPublicationChannel, this))
    }.getOrElse { exception ->
        TelnetroResult.Error(exception.toTelnetroException())
    }

    override fun fetchResourceData(resourceUrl: String, onSuccess: (ByteArray) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks({ fetchResourceData(resourceUrl) }, onSuccess, onError)
    }

    /**
     * Returns the bytes the channel reads for resourceUrl unchanged; any failure in the read
     * becomes an Error.
     */
    override suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray> = runCatching {
        TelnetroResult.Success(readerPublicationChannel.readResource(publicationId, resourceUrl))
    }.getOrElse { exception ->
        TelnetroResult.Error(exception.toTelnetroException())
    }

    override fun fetchPublicationNavigation(onSuccess: (ReaderPublicationNavigation) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithCallbacks(this::fetchPublicationNavigation, onSuccess, onError)
    }

    /**
     * Runs on the main dispatcher, so navigationData is written on the main thread; it is set only
     * when the tree is built successfully.
     */
    override suspend fun fetchPublicationNavigation(): TelnetroResult<ReaderPublicationNavigation> = withContext(Dispatchers.Main) {
        runCatching {
            TelnetroResult.Success(NavigationTree.fromNavigationData(readerPublicationChannel.fetchPublicationNavigation(publicationId), publicationId).also { navigationData = it })
        }.getOrElse { exception ->
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * Builds the location synchronously from the given locator, without a channel round trip.
     */
    override fun getContentLocation(locator: SimpleLocatorData): ContentLocation = ContentLocationImpl(locator, readerPublicationChannel, this)
}
