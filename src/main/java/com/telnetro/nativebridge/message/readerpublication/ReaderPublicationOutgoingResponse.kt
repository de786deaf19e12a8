/*
 * Defines the native side's replies to reader publication requests. DecryptResource holds Base64
 * text, serialize appends it as a base64 field after the base fields, and parse rebuilds it from
 * an object.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import java.io.IOException

/**
 * Answers of the native side to ReaderPublicationIncomingRequest.
 */
public sealed class ReaderPublicationOutgoingResponse(type: String) : NativeBridgeMessage(type) {
    /**
     * The decrypted resource, as Base64.
     */
    public class DecryptResource(
        public val base64: String,
    ) : ReaderPublicationOutgoingResponse("IReaderPublicationDecryptResourceResponse") {
        /**
         * The base call comes first so its fields precede base64; the string is written unchanged,
         * with no encoding or checks here.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("base64")
            generator.writeString(base64)
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): DecryptResource = DecryptResource(node.required("base64", "DecryptResource").asText())
        }
    }
}
