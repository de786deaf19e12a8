/*
 * Models the notifications the native side sends to a reader publication: destroying a sync media
 * timeline, setting EPUB or PDF options, and setting a storage limit or removing a stored item.
 * serialize writes each class's fields after the base type. Each parse reads the same names
 * through this package's internal required and asObject helpers, so a missing field throws
 * IOException naming the class. Nested values, the options and the storage area type, write and
 * read themselves through their own serialize and parse.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import java.io.IOException

/**
 * Notifications the native side sends to a reader publication in the web client; no answer
 * comes back.
 */
public sealed class ReaderPublicationOutgoingNotification(type: String) : NativeBridgeMessage(type) {

    public class DestroySyncMediaTimeline(
        public val syncMediaTimelineId: Int,
    ) : ReaderPublicationOutgoingNotification("IReaderPublicationDestroySyncMediaTimelineNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // A single field follows type, so for id 4 the output gains "syncMediaTimelineId":4.
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(syncMediaTimelineId)
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): DestroySyncMediaTimeline =
                DestroySyncMediaTimeline(node.required("syncMediaTimelineId", "DestroySyncMediaTimeline").asInt())
        }
    }

    public class SetEpubOptions(
        public val readerPublicationId: Int,
        public val options: EpubReaderPublicationOptions,
    ) : ReaderPublicationOutgoingNotification("IReaderPublicationSetEpubOptionsNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("readerPublicationId")
            generator.writeNumber(readerPublicationId)
            generator.writeFieldName("options")
            // options.serialize runs between these two calls, so it writes only its own
            // field/value pairs. Without writeStartObject, Jackson would reject the first field
            // name written straight after "options".
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * options must arrive as a JSON object, otherwise asObject throws naming
             * EpubReaderPublicationOptions.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): SetEpubOptions = SetEpubOptions(
                node.required("readerPublicationId", "SetEpubOptions").asInt(),
                EpubReaderPublicationOptions.parse(node.required("options", "SetEpubOptions").asObject("EpubReaderPublicationOptions")),
            )
        }
    }

    public class SetPdfOptions(
        public val publicationId: Int,
        public val options: PdfReaderPublicationOptions,
    ) : ReaderPublicationOutgoingNotification("IReaderPublicationSetPdfOptionsNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The PDF variant names its id publicationId where the EPUB variant uses
            // readerPublicationId, and serialize and parse here must keep the same name.
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("options")
            generator.writeStartObject()
            // Uses the same open and close wrapping as SetEpubOptions around the PDF options' own
            // fields.
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): SetPdfOptions = SetPdfOptions(
                node.required("publicationId", "SetPdfOptions").asInt(),
                PdfReaderPublicationOptions.parse(node.required("options", "SetPdfOptions").asObject("PdfReaderPublicationOptions")),
            )
        }
    }

    public class StorageSetLimit(
        public val storageId: Int,
        public val sizeLimit: Int,
    ) : ReaderPublicationOutgoingNotification("IReaderPublicationStorageSetLimitNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("storageId")
            generator.writeNumber(storageId)
            generator.writeFieldName("sizeLimit")
            // Both values are Ints written as JSON integers, so sizeLimit can be at most
            // 2147483647.
            generator.writeNumber(sizeLimit)
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): StorageSetLimit = StorageSetLimit(
                node.required("storageId", "StorageSetLimit").asInt(),
                node.required("sizeLimit", "StorageSetLimit").asInt(),
            )
        }
    }

    public class StorageRemoveItem(
        public val publicationId: Int,
        public val storageAreaType: ReaderPublicationStorageAreaType,
        public val key: String,
    ) : ReaderPublicationOutgoingNotification("IReaderPublicationStorageRemoveItemNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("storageAreaType")
            // The storage area type writes its own value after the field name, and the key string
            // follows it.
            storageAreaType.serialize(generator)
            generator.writeFieldName("key")
            generator.writeString(key)
        }

        public companion object {
            /**
             * storageAreaType is handed to its parse as a raw node, so any JSON form that parser
             * accepts is allowed here. key is read with asText.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): StorageRemoveItem = StorageRemoveItem(
                node.required("publicationId", "StorageRemoveItem").asInt(),
                ReaderPublicationStorageAreaType.parse(node.required("storageAreaType", "StorageRemoveItem")),
                node.required("key", "StorageRemoveItem").asText(),
            )
        }
    }
}
