package app.encryption

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * One entry of an EPUB's META-INF/encryption.xml: the encrypted resource, its algorithm and, when
 * the resource was compressed before it was encrypted, how.
 */
data class XmlEncryptionEntry(
    val uri: String,
    val algorithm: String,
    val compression: Compression?,
) {
    data class Compression(
        val method: Int?,
        val originalLength: Long?,
    )

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): XmlEncryptionEntry {
            fun required(name: String) = node.get(name) ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: '$name'")
            val compression = node.get("compression")?.takeUnless { it.isNull }?.let {
                Compression(
                    it.get("method")?.takeUnless { m -> m.isNull }?.asInt(),
                    it.get("originalLength")?.takeUnless { l -> l.isNull }?.asLong(),
                )
            }
            return XmlEncryptionEntry(required("uri").asText(), required("algorithm").asText(), compression)
        }
    }
}
