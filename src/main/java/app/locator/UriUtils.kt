package app.locator

import app.bridge.MessageSerializer
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Reads the reading positions stored with bookmarks, highlights and notes.
 */
object UriUtils {
    /** A stored position is the JSON of a locator: its sourceUrl and its selectors. */
    fun toLocatorData(position: String): SimpleLocatorData =
        SimpleLocatorData.fromJson(MessageSerializer.objectMapper.readTree(position) as ObjectNode)
}
