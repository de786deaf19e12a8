package resource

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * What a resource provider reports about one resource: whether its bytes can be read by range
 * (an uncompressed zip entry), its path, its size when known and its URL.
 */
data class ResourceMetadata(
    val supportsRangeRequests: Boolean,
    val path: String,
    val size: Long?,
    val url: String,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("supportsRangeRequests")
        generator.writeBoolean(supportsRangeRequests)
        generator.writeFieldName("path")
        generator.writeString(path)
        generator.writeFieldName("size")
        if (size == null) generator.writeNull() else generator.writeNumber(size)
        generator.writeFieldName("url")
        generator.writeString(url)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ResourceMetadata {
            fun required(name: String) = node.get(name) ?: throw IOException("JsonParser: Property missing when parsing ResourceMetadata: '$name'")
            return ResourceMetadata(
                required("supportsRangeRequests").asBoolean(),
                required("path").asText(),
                node.get("size")?.takeUnless { it.isNull }?.asLong(),
                required("url").asText(),
            )
        }
    }
}
