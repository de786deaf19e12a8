package app.nativebridge

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeErrorResponse
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Sends messages to the reading system engine over the native bridge.
 */
interface MessageSender {
    /**
     * Sends [message] on [channelId]. A request's deferred completes with the engine's answer, or
     * fails with the error it sends back; a notification gets no answer, so its deferred holds the
     * message as sent.
     */
    fun send(message: NativeBridgeMessage, channelId: NativeBridgeChannelId): Deferred<NativeBridgeMessage>

    /** Sends [message] on [channelId] as a notification, which the engine does not answer. */
    fun sendNotification(message: NativeBridgeMessage, channelId: NativeBridgeChannelId)

    /** Hands an envelope from the engine on: an answer completes the request it belongs to. */
    fun receive(envelope: NativeBridgeEnvelope)

    /** Fails every request still waiting and sends nothing more. */
    fun destroy()
}

/**
 * The message sender of [client]: numbers each envelope, posts it through the client's message
 * callback and keeps each request's deferred until the engine answers it under the same id.
 * [firstId] is the id of the first envelope.
 */
class NativeBridgeHandler(private val client: ReadingSystemEngineClient, firstId: Int) : MessageSender {
    private var nextId = firstId
    private val pending = HashMap<Int, CompletableDeferred<NativeBridgeMessage>>()
    private var destroyed = false

    override fun send(message: NativeBridgeMessage, channelId: NativeBridgeChannelId): Deferred<NativeBridgeMessage> {
        val answer = CompletableDeferred<NativeBridgeMessage>()
        if (!message.type.endsWith("Request")) {
            sendNotification(message, channelId)
            answer.complete(message)
            return answer
        }
        val envelope = synchronized(pending) {
            if (destroyed) {
                answer.completeExceptionally(TelnetroException("The native bridge has been destroyed"))
                return answer
            }
            val id = nextId++
            pending[id] = answer
            NativeBridgeEnvelope(id, NativeEnvelopeType.REQUEST, message, channelId)
        }
        client.onMessage(envelope)
        return answer
    }

    override fun sendNotification(message: NativeBridgeMessage, channelId: NativeBridgeChannelId) {
        val envelope = synchronized(pending) {
            if (destroyed) return
            NativeBridgeEnvelope(nextId++, NativeEnvelopeType.NOTIFICATION, message, channelId)
        }
        client.onMessage(envelope)
    }

    override fun receive(envelope: NativeBridgeEnvelope) {
        val answer = when (envelope.type) {
            NativeEnvelopeType.RESPONSE_SUCCESS, NativeEnvelopeType.RESPONSE_ERROR ->
                synchronized(pending) { pending.remove(envelope.id) } ?: return
            else -> return
        }
        val data = envelope.data
        if (envelope.type == NativeEnvelopeType.RESPONSE_ERROR && data is NativeBridgeErrorResponse) {
            answer.completeExceptionally(data.toTelnetroException())
        } else {
            answer.complete(data)
        }
    }

    override fun destroy() {
        val waiting = synchronized(pending) {
            destroyed = true
            pending.values.toList().also { pending.clear() }
        }
        waiting.forEach { it.completeExceptionally(TelnetroException("The native bridge has been destroyed")) }
    }
}
