package app.reader.tasks

import android.util.Log
import app.bridge.MessageSerializer
import app.reader8.ReaderViewImpl
import app.reader8.ReadingSystemEngineImpl
import app.reader8.SyncMediaPlayerImpl
import app.reader8.ViewAnnotationLayerImpl
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeErrorResponse
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingNotification
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingNotification
import com.telnetro.nativebridge.message.tts.TtsIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The handler behind the `__telnetroAndroid` bridge of [view]: every envelope the reader page
 * posts comes through here. Answers to the native side's own requests complete them; the page's
 * requests (data source fetches, resource decrypts) go to the bridge of their channel and are
 * answered under the same id; notifications go to the object they name, which tells its
 * listeners. [caseIndex] 0 is the only body.
 */
class BridgeHandler(
    private val view: TelnetroReadingSystemView,
    private val caseIndex: Int,
) : (NativeBridgeEnvelope) -> Unit {

    /** Runs on the WebView's bridge thread: the envelope is handed on to the main thread. */
    override fun invoke(envelope: NativeBridgeEnvelope) {
        engine.launch { dispatch(envelope) }
    }

    /** Routes one envelope of the page; runs on the main thread. */
    fun dispatch(envelope: NativeBridgeEnvelope) {
        if (TelnetroReaderFramework.debugEnabled) {
            Log.d("TelnetroWebViewConsole", "WebClient-to-Native " + MessageSerializer.serialize(envelope.data))
        }
        when (envelope.type) {
            NativeEnvelopeType.RESPONSE_SUCCESS, NativeEnvelopeType.RESPONSE_ERROR -> view.engine.engine.receive(envelope)
            NativeEnvelopeType.REQUEST -> engine.launch { answer(envelope) }
            NativeEnvelopeType.NOTIFICATION -> notify(envelope.channel, envelope.data)
            // The page reports its bridge ready; nothing waits for it on this side.
            NativeEnvelopeType.BRIDGE_READY -> Unit
        }
    }

    /** The engine of the view; its scope runs on the main thread. */
    private val engine: ReadingSystemEngineImpl
        get() = view.readingSystemEngine as ReadingSystemEngineImpl

    /**
     * Runs a request of the page off the main thread and sends back its response, or the error it
     * failed with, under the request's id and channel.
     */
    private suspend fun answer(envelope: NativeBridgeEnvelope) {
        val deps = engine.deps
        val reply: NativeBridgeEnvelope = try {
            val response: NativeBridgeMessage = withContext(Dispatchers.IO) {
                when (val request = envelope.data) {
                    is RandomAccessDataSourceIncomingRequest -> deps.randomAccessBridge.handleRequest(request)
                    is ReaderPublicationIncomingRequest -> deps.publicationChannel.decryptResource(request)
                    else -> throw TelnetroException("No handler for request ${request.type}")
                }
            }
            NativeBridgeEnvelope(envelope.id, NativeEnvelopeType.RESPONSE_SUCCESS, response, envelope.channel)
        } catch (e: Exception) {
            val error = e.toTelnetroException()
            NativeBridgeEnvelope(
                envelope.id,
                NativeEnvelopeType.RESPONSE_ERROR,
                NativeBridgeErrorResponse(error.errorType, error.message ?: "", error.namespace, error.stack),
                envelope.channel,
            )
        }
        view.engine.onMessage(reply)
    }

    /** Hands a notification of the page to the object on its channel that it names. */
    private fun notify(channel: NativeBridgeChannelId?, message: NativeBridgeMessage) {
        val deps = engine.deps
        when (message) {
            is ViewIncomingNotification -> (engine.readerView as ReaderViewImpl).onNotification(message)
            is AnnotationLayerIncomingNotification -> {
                val layerId = when (message) {
                    is AnnotationLayerIncomingNotification.ViewAnnotationInView -> message.layerId
                    is AnnotationLayerIncomingNotification.ViewAnnotationClickEvent -> message.layerId
                    is AnnotationLayerIncomingNotification.ViewAnnotationContextMenuEvent -> message.layerId
                }
                (deps.annotationLayerChannel.layers[layerId] as? ViewAnnotationLayerImpl)?.onNotification(message)
            }
            is SyncMediaIncomingNotification ->
                (engine.state.locatorCache[message.playerId] as? SyncMediaPlayerImpl)?.onNotification(message)
            is ReaderPublicationIncomingNotification.ContentPositionTimelineCreateProgress ->
                deps.publicationChannel.pendingCallbacks[message.timelineId]?.invoke(message.progress)
            is ReaderPublicationIncomingNotification.SyncMediaTimelineCreateProgress ->
                deps.publicationChannel.pendingCallbacks[message.timelineId]?.invoke(message.progress)
            is TtsIncomingNotification -> {
                val synthesizer = deps.ttsChannel.synthesizers[message.synthesizerId] ?: return
                when (message) {
                    is TtsIncomingNotification.AddUtterance -> synthesizer.addUtterance(message.utterance)
                    is TtsIncomingNotification.Play -> synthesizer.play()
                    is TtsIncomingNotification.Pause -> synthesizer.pause()
                    is TtsIncomingNotification.ClearAndPause -> synthesizer.clearAndPause()
                    is TtsIncomingNotification.SetMuted -> synthesizer.setMuted(message.muted)
                    is TtsIncomingNotification.SetPlaybackRate -> synthesizer.setPlaybackRate(message.playbackRate)
                    is TtsIncomingNotification.SetVolume -> synthesizer.setVolume(message.volume)
                    is TtsIncomingNotification.Destroy -> {
                        deps.ttsChannel.synthesizers.remove(message.synthesizerId)
                        synthesizer.destroy()
                    }
                }
            }
            // The page's console output is shown only when debugging is enabled.
            is ConsoleNotification -> if (TelnetroReaderFramework.debugEnabled) {
                Log.d("TelnetroWebViewConsole", MessageSerializer.serialize(message))
            }
            // Nothing on this side listens for the other notifications.
            else -> if (TelnetroReaderFramework.debugEnabled) {
                Log.d("TelnetroWebViewConsole", "Unhandled notification ${message.type} on $channel")
            }
        }
    }
}
