package bytes

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Reads the {"start","end"} objects that the bridge messages write for a byte range.
 */
object ByteRange {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): app.io.ByteRange = app.io.ByteRange(
        start = node.get("start")?.asLong() ?: throw IOException("JsonParser: Property missing when parsing ByteRange: 'start'"),
        end = node.get("end")?.asLong() ?: throw IOException("JsonParser: Property missing when parsing ByteRange: 'end'"),
    )
}
