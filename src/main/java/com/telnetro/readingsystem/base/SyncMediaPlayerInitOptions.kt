/*
 * Holds the options a sync media player starts with and moves them to and from JSON, with the
 * synchronization options nested as an object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options a sync media player starts with.
 */
data class SyncMediaPlayerInitOptions(
    val managedReaderViewSynchronizationOptions: SyncMediaManagedReaderViewSynchronizationOptions = SyncMediaManagedReaderViewSynchronizationOptions(),
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("managedReaderViewSynchronizationOptions")
        generator.writeStartObject()
        managedReaderViewSynchronizationOptions.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        /**
         * An absent key falls back to default options, but a present non-object value still
         * throws. For example, {} parses to enabled true, and so does
         * {"managedReaderViewSynchronizationOptions":{}}, because the nested parser also defaults
         * enabled to true.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaPlayerInitOptions = SyncMediaPlayerInitOptions(
            managedReaderViewSynchronizationOptions = node.get("managedReaderViewSynchronizationOptions")?.let { SyncMediaManagedReaderViewSynchronizationOptions.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaManagedReaderViewSynchronizationOptions. Actual: $it")) } ?: SyncMediaManagedReaderViewSynchronizationOptions(),
        )
    }
}
