/*
 * Receives JSON strings from page JavaScript, parses them into a tree with the shared serializer
 * and passes each recognised envelope to the handler.
 */
package app.nativebridge

import android.webkit.JavascriptInterface
import app.bridge.MessageSerializer
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class MessageHandler(
  private val handler: (envelope: NativeBridgeEnvelope) -> Unit,
) {
  @JavascriptInterface
  @Throws(IOException::class)
  fun handleMessage(json: String) {
    val parser = MessageSerializer.jsonFactory.createParser(json)
    parser.codec = MessageSerializer.objectMapper
    val envelopeNode: ObjectNode = parser.readValueAsTree()
    // Envelopes that parse returns as null are dropped without notice; malformed JSON instead
    // throws from the parser.
    val envelope = NativeBridgeEnvelope.parse(envelopeNode)
    if (envelope != null) {
      handler.invoke(envelope)
    }
  }

  companion object
}
