/*
 * Asks the native reading system engine to load publications and to create sync media players.
 * Each method turns its arguments or load config into one request on the reading system engine
 * channel. It then suspends on bridgeInput.engine until the reply arrives and casts the reply to
 * the type matching the request. The load methods repack the publication id and data into a
 * PublicationLoadedResponse, tagged with the caller's data source or resource provider id.
 */
package app.bridge2

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.readingsystemengine.NativeResourceProviderOptions
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingRequest
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.EpubResourceProviderLoadConfig
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.exception.TelnetroException
import app.reader8.DataSourceId
import app.reader8.PublicationLoadedResponse
import app.reader8.ResourceProviderId

class EngineLoaders : BaseBridge() {


    suspend fun createSyncMediaPlayer(
        syncMediaPlayerId: Int,
        requestId: Int,
        format: SyncMediaFormat,
        data: String,
        required: List<Int>
    ) {
        // The reply is awaited and cast but not returned, so the call only completes after the
        // native side has answered.
        val response = bridgeInput.engine.send(
            ReadingSystemEngineOutgoingRequest.CreateNativeSyncMediaPlayer(syncMediaPlayerId, requestId, format,data,required),
            NativeBridgeChannelId.READING_SYSTEM_ENGINE
        ).await() as ReadingSystemEngineIncomingResponse.CreateNativeSyncMediaPlayer
    }

    /**
     * Loads an EPUB held by a random access data source, sending the data source id, its size, the
     * encryption method names and three option sets from the config in one request.
     */
    internal suspend fun loadEpub(
        dataSourceId: DataSourceId,
        loadConfig: EpubRandomAccessDataSourceLoadConfig,
    ): PublicationLoadedResponse {
        val readerPublicationOptions = loadConfig.readerPublicationOptions
        val readingSessionOptions = loadConfig.readingSessionOptions
        val zipResourceProviderOptions = loadConfig.zipResourceProviderOptions
        // Only the data source id and this size are sent, not the publication bytes.
        val dataLength = loadConfig.publicationDataSource.size
        // Each encryption method is sent as its name string.
        val encryptionTypes: List<String> = loadConfig.encryptionMethods.map { it.name }

        val response = bridgeInput.engine.send(
            ReadingSystemEngineOutgoingRequest.LoadEpub(
                dataSourceId.value,
                dataLength,
                encryptionTypes,
                readerPublicationOptions,
                readingSessionOptions,
                zipResourceProviderOptions
            ),
            NativeBridgeChannelId.READING_SYSTEM_ENGINE
        ).await() as ReadingSystemEngineIncomingResponse.LoadEpub

        // Encryption entries are always empty here, while the resource provider path takes them
        // from the reply.
        return PublicationLoadedResponse(
            publicationId = response.publicationId,
            resourceAccessId = dataSourceId,
            publicationData = response.publication,
            readerPublicationData = response.readerPublication,
            encryptionEntries = emptyList()
        )
    }

    /**
     * Same flow as loadEpub for a PDF, with publication options in place of zip options and no
     * encryption list.
     */
    internal suspend fun loadPdf(
        dataSourceId: DataSourceId,
        loadConfig: PdfRandomAccessDataSourceLoadConfig
    ): PublicationLoadedResponse {

        val readingSessionOptions = loadConfig.readingSessionOptions
        val publicationOptions = loadConfig.publicationOptions
        val readerPublicationOptions = loadConfig.readerPublicationOptions
        val dataLength = loadConfig.publicationDataSource.size

        val response = bridgeInput.engine.send(
            ReadingSystemEngineOutgoingRequest.LoadPdf(
                dataSourceId.value,
                dataLength,
                readingSessionOptions,
                publicationOptions,
                readerPublicationOptions
            ),
            NativeBridgeChannelId.READING_SYSTEM_ENGINE
        ).await() as ReadingSystemEngineIncomingResponse.LoadPdf

        return PublicationLoadedResponse(
            publicationId = response.publicationId,
            resourceAccessId = dataSourceId,
            publicationData = response.publication,
            readerPublicationData = response.readerPublication,
            encryptionEntries = emptyList()
        )
    }

    /**
     * Loads an EPUB whose resources come from a resource provider rather than a data source,
     * sending its base URL and resource manifest.
     */
    internal suspend fun loadEpubWithResourceProvider(
        resourceProviderId: ResourceProviderId,
        loadConfig: EpubResourceProviderLoadConfig,
    ): PublicationLoadedResponse {
        // A provider without a base URL fails with TelnetroException before any request is sent.
        val baseUrl = loadConfig.resourceProvider.baseUrl
            ?: throw TelnetroException("ResourceProvider is missing the baseUrl")

        // Wraps the provider id, base URL and manifest, together with two fixed flags, into the
        // options the native side receives.
        val nativeResourceProviderOptions = NativeResourceProviderOptions(
            resourceProviderId.value,
            baseUrl,
            loadConfig.resourceProvider.getResourceManifest(),
            true,
            false
        )

        val readerPublicationOptions = loadConfig.readerPublicationOptions
        val readingSessionOptions = loadConfig.readingSessionOptions
        val hashSignature = loadConfig.hashSignature

        val response = bridgeInput.engine.send(
            ReadingSystemEngineOutgoingRequest.LoadEpubWithResourceProvider(
                readerPublicationOptions,
                readingSessionOptions,
                nativeResourceProviderOptions,
                hashSignature,
                false
            ),
            NativeBridgeChannelId.READING_SYSTEM_ENGINE
        ).await() as ReadingSystemEngineIncomingResponse.LoadEpubWithResourceProvider



        // Here the encryption entries are the XML entries returned by the native side, and the
        // resource access id is the provider id.
        return PublicationLoadedResponse(
            publicationId = response.publicationId,
            resourceAccessId = resourceProviderId,
            publicationData = response.publication,
            readerPublicationData = response.readerPublication,
            encryptionEntries = response.xmlEncryptionEntries
        )
    }

}
