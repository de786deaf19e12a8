/*
 * Models three notifications from the web client: progress while a content position timeline or a
 * sync media timeline is built, and a change in a publication's storage area. Each class writes
 * its own fields after the base type in serialize and rebuilds itself from the same field names in
 * parse, so the two stay mirror images. Renaming a field on one side means renaming it on the
 * other.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
import java.io.IOException

/**
 * Notifications a reader publication in the web client sends to the native side.
 */
public sealed class ReaderPublicationIncomingNotification(type: String) : NativeBridgeMessage(type) {
    /**
     * Progress, from 0 to 1, of building the content position timeline timelineId.
     */
    public class ContentPositionTimelineCreateProgress(
        public val timelineId: Int,
        public val progress: Double,
    ) : ReaderPublicationIncomingNotification("IReaderPublicationContentPositionTimelineCreateProgressNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // super runs first so type precedes timelineId and progress. progress is written as a
            // JSON floating-point number.
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
            generator.writeFieldName("progress")
            generator.writeNumber(progress)
        }

        public companion object {
            /**
             * asDouble widens an integer, so a final "progress":1 arrives as 1.0. Non-numeric text
             * yields 0.0 instead of an error.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): ContentPositionTimelineCreateProgress = ContentPositionTimelineCreateProgress(
                node.required("timelineId", "ContentPositionTimelineCreateProgress").asInt(),
                node.required("progress", "ContentPositionTimelineCreateProgress").asDouble(),
            )
        }
    }

    /**
     * Progress, from 0 to 1, of building the sync media timeline timelineId.
     */
    public class SyncMediaTimelineCreateProgress(
        public val timelineId: Int,
        public val progress: Double,
    ) : ReaderPublicationIncomingNotification("IReaderPublicationSyncMediaTimelineCreateProgressNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
            generator.writeFieldName("progress")
            generator.writeNumber(progress)
        }

        public companion object {
            /**
             * Read the same way as the content position variant: asInt truncates a fractional
             * timelineId, such as 2.7 to 2, and asDouble widens an integer progress.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): SyncMediaTimelineCreateProgress = SyncMediaTimelineCreateProgress(
                node.required("timelineId", "SyncMediaTimelineCreateProgress").asInt(),
                node.required("progress", "SyncMediaTimelineCreateProgress").asDouble(),
            )
        }
    }

    /**
     * The publication's web storage area changed.
     */
    public class StorageChanged(
        public val publicationId: Int,
        public val storageAreaType: ReaderPublicationStorageAreaType,
    ) : ReaderPublicationIncomingNotification("IReaderPublicationStorageChangedNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("storageAreaType")
            // The storage area type writes its own JSON value right after the field name, and its
            // parse in the companion reads that value back from the raw node.
            storageAreaType.serialize(generator)
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): StorageChanged = StorageChanged(
                node.required("publicationId", "StorageChanged").asInt(),
                ReaderPublicationStorageAreaType.parse(node.required("storageAreaType", "StorageChanged")),
            )
        }
    }
}
