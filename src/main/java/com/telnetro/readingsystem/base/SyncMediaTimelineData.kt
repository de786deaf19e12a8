/*
 * Builds a sync media timeline from JSON: its format, approximate duration, default locator URL,
 * and the lists of media objects and segments, with each element parsed by its own class.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A sync media timeline as the engine builds it: its format, length, media objects and segments.
 */
data class SyncMediaTimelineData(
    val syncMediaFormat: SyncMediaFormat,
    val approximateDurationMs: Int,
    val readerPublicationDefaultLocatorUrl: String,
    val mediaObjects: List<SyncMediaObjectData>,
    val segments: List<SyncMediaSegmentData>,
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTimelineData {
            // Every property is required, and an absent key throws with its name.
            fun required(name: String) = node[name] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: '$name'")
            // Iterates the node's children, so an array yields its elements in order. A child that
            // is not an object stops parsing with an IOException, and a scalar value has no
            // children and yields an empty list.
            fun objects(name: String) = required(name).map {
                it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineData.$name. Actual: $it")
            }
            return SyncMediaTimelineData(
                SyncMediaFormat.parse(required("syncMediaFormat")),
                required("approximateDurationMs").asInt(),
                required("readerPublicationDefaultLocatorUrl").asText(),
                objects("mediaObjects").map { SyncMediaObjectData.parse(it) },
                objects("segments").map { SyncMediaSegmentData.parse(it) },
            )
        }
    }
}
