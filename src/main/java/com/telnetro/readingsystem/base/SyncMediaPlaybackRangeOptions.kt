package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options of a playback range of a sync media player.
 */
data class SyncMediaPlaybackRangeOptions(
    val loop: Boolean = false,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("loop")
        generator.writeBoolean(loop)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaPlaybackRangeOptions = SyncMediaPlaybackRangeOptions(
            loop = node.get("loop")?.let { it.asBoolean() } ?: false,
        )
    }
}
