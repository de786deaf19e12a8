/*
 * Wires the engine dependencies together and acts as the bridge input and coroutine scope for
 * them. Construction attaches this client to every bridge in services.engines, then requires a
 * license key and secret from LicenseConfig and sends a Configuration notification on the reading
 * system engine channel. Failing either check throws ApiKeyNotSetException, so no client is built
 * without both values. Coroutines started in this scope run on the main dispatcher under the
 * client's own job.
 */
package app.nativebridge

import app.bridge2.BaseBridge
import app.bridge2.ContentBridge
import app.bridge2.DocumentSearch
import app.bridge2.NativeAudioPlayerChannel
import app.bridge2.RandomAccessDataSourceBridge
import app.bridge2.ReaderPublicationChannel
import app.bridge2.SyncMediaTimelineBridge
import app.bridge2.TtsChannel
import app.bridge2.ViewChannel
import app.lookup.ReaderViewValueSupplier
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingNotification
import com.telnetro.nativebridge.message.readingsystemengine.WebClientOptions
import com.telnetro.readingsystem.exception.ApiKeyNotSetException
import engine.EngineDependencies
import app.ui3.g0_2
import app.reader8.LicenseConfig
import kotlinx.coroutines.CompletableJob as q1_2
import wk.w_2
import wk.y_2
import kotlin.coroutines.CoroutineContext as h_2
import androidx.compose.runtime.names.e

class ReadingSystemEngineClient(
    private val services: EngineDependencies,
    private var onRecoveryRequested: ReaderViewValueSupplier,
    internal var onMessage: (NativeBridgeEnvelope) -> Unit
) : w_2 {
    private var nextId: Int = 1
    private val queue: MutableList<NativeBridgeEnvelope> = mutableListOf()
    private val pending: MutableMap<Any, Any> = HashMap()
    private val transport: ViewChannel = this.services.viewChannel
    private val encoder: RandomAccessDataSourceBridge = this.services.randomAccessBridge
    private val store: ContentBridge = this.services.contentBridge
    private val channel: ReaderPublicationChannel = this.services.publicationChannel
    private val requests: SyncMediaTimelineBridge = this.services.syncMediaTimelineBridge
    private val events: TtsChannel = this.services.ttsChannel
    private val notifications: DocumentSearch = this.services.documentSearch
    private val sessions: NativeAudioPlayerChannel = this.services.nativeAudioPlayerChannel
    private val scope: q1_2 = y_2.e()

    /**
     * Built with this client and 1; outgoing and notificationSender read it on every access, so
     * assigning engine redirects both.
     */
    var engine: MessageSender =
        NativeBridgeHandler(this, 1)

    // The names the engine's API classes send through.
    val outgoing: MessageSender get() = engine
    val notificationSender: MessageSender get() = engine

    init {
        // Every bridge receives this client as input before the configuration is sent.
        for (bridge: BaseBridge in this.services.engines) {
            bridge.bridgeInput = this
        }

        val licenseKey: String? = LicenseConfig.apiKey
        if (licenseKey == null) {
            throw ApiKeyNotSetException()
        } else {
            val licenseSecret: String? = LicenseConfig.apiSecret
            if (licenseSecret == null) {
                throw ApiKeyNotSetException()
            } else {
                // The configuration goes through the engine of the client that engineLoaders
                // returns, not through this instance's engine field.
                this.services.engineLoaders.engineClient().engine.send(
                    ReadingSystemEngineOutgoingNotification.Configuration(
                        false,
                        null,
                        ReadingSystemEngineLicenseOptions(
                            licenseKey,
                            licenseSecret
                        ),
                        false,
                        WebClientOptions(true, false)
                    ),
                    NativeBridgeChannelId.READING_SYSTEM_ENGINE
                )
            }
        }
    }

    /**
     * A new context of Main plus the job is built on each read; cancelling the job cancels
     * coroutines launched in it.
     */
    override val coroutineContext: h_2
        get() = kotlinx.coroutines.Dispatchers.Main + this.scope
}
