/*
 * Parses the one request shown, DecryptResource, from JSON; the class has no serialize of its own.
 * Its required and asObject calls resolve to this package's internal helpers, so a missing field
 * throws IOException naming DecryptResource. The two nested values must be JSON objects before
 * their own parse runs.
 */
package com.telnetro.nativebridge.message.readerpublication

import app.encryption.XmlEncryptionEntry
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import resource.ResourceMetadata
import java.io.IOException

/**
 * Requests a reader publication in the web client makes of the native side.
 */
public sealed class ReaderPublicationIncomingRequest(type: String) : NativeBridgeMessage(type) {
    /**
     * Asks for an encrypted resource, sent as Base64, to be decrypted with the named method.
     */
    public class DecryptResource(
        public val publicationId: Int,
        public val encryptionMethodName: String,
        public val base64: String,
        public val resourceMetadata: ResourceMetadata,
        public val xmlEncryptionInfo: XmlEncryptionEntry,
    ) : ReaderPublicationIncomingRequest("IReaderPublicationDecryptResourceRequest") {
        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): DecryptResource {
                // Every field uses one owner name, so any missing-property error reads "when
                // parsing DecryptResource".
                val name = "DecryptResource"
                // The Base64 payload is kept as the raw string, and nothing in this parse decodes
                // it.
                return DecryptResource(
                    node.required("publicationId", name).asInt(),
                    node.required("encryptionMethodName", name).asText(),
                    node.required("base64", name).asText(),
                    ResourceMetadata.parse(node.required("resourceMetadata", name).asObject("ResourceMetadata")),
                    XmlEncryptionEntry.parse(node.required("xmlEncryptionInfo", name).asObject("XmlEncryptionEntry")),
                )
            }
        }
    }
}
