package app.zip

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How a zip archive is read in chunks: entries are grouped into chunks of about
 * [defaultChunkSize] bytes, no chunk read is larger than [maxChunkSize], and up to
 * [chunkCacheSize] chunks are kept in memory.
 */
data class ZipResourceProviderOptions(
    val defaultChunkSize: Long = 512L * 1024,
    val maxChunkSize: Long = 4L * 1024 * 1024,
    val chunkCacheSize: Int = 16,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("defaultChunkSize")
        generator.writeNumber(defaultChunkSize)
        generator.writeFieldName("maxChunkSize")
        generator.writeNumber(maxChunkSize)
        generator.writeFieldName("chunkCacheSize")
        generator.writeNumber(chunkCacheSize)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ZipResourceProviderOptions = ZipResourceProviderOptions(
            node.get("defaultChunkSize")?.asLong() ?: 512L * 1024,
            node.get("maxChunkSize")?.asLong() ?: 4L * 1024 * 1024,
            node.get("chunkCacheSize")?.asInt() ?: 16,
        )
    }
}
