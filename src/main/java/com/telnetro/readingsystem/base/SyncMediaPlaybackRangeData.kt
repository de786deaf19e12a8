/*
 * Pairs a playback range id with its options and timeline range, and moves them to and from JSON.
 * serialize writes id as a number and wraps options and range in nested objects. parse requires
 * all three keys.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A playback range set on a sync media player, with the id the player gave it.
 */
data class SyncMediaPlaybackRangeData(
    val id: Int,
    val options: SyncMediaPlaybackRangeOptions,
    val range: SyncMediaTimelineRangeData,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("id")
        generator.writeNumber(id)
        generator.writeFieldName("options")
        // The nested parsers take an ObjectNode, so options and range must be written as objects
        // for parse to read them back.
        generator.writeStartObject()
        options.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("range")
        generator.writeStartObject()
        range.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        /**
         * Any missing key throws, and a present options or range that is not an object throws an
         * error naming the value found. id goes through asInt, so a non-numeric value becomes 0
         * instead of failing.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaPlaybackRangeData = SyncMediaPlaybackRangeData(
            id = node.get("id")?.let { it.asInt() } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'id'"),
            options = node.get("options")?.let { SyncMediaPlaybackRangeOptions.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaPlaybackRangeOptions. Actual: $it")) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'options'"),
            range = node.get("range")?.let { SyncMediaTimelineRangeData.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $it")) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'range'"),
        )
    }
}
