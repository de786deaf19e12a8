/*
 * Points a text-to-speech segment at one content block of a spine document and moves that
 * reference to and from JSON. The type field comes from the base class and is fixed to
 * TTS_CONTENT_BLOCK.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A segment read aloud by text to speech: the content block of a reader document it reads.
 */
class SyncMediaTtsContentBlockRef(
    val readerDocumentIndexInSpine: Int,
    val contentBlockIndex: Int,
) : SyncMediaObjectRef(SyncMediaObjectRefType.TTS_CONTENT_BLOCK) {
    override fun serialize(generator: JsonGenerator) {
        // The base class writes type first, so the two indices follow it in the same object.
        super.serialize(generator)
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)
        generator.writeFieldName("contentBlockIndex")
        generator.writeNumber(contentBlockIndex)
    }

    companion object {
        /**
         * parse ignores the type key and reads only the two indices. An absent index throws, and
         * asInt turns a non-numeric value into 0.
         */
        @Throws(IOException::class)
        fun parse(data: ObjectNode): SyncMediaTtsContentBlockRef = SyncMediaTtsContentBlockRef(
            (data["readerDocumentIndexInSpine"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRef: 'readerDocumentIndexInSpine'")).asInt(),
            (data["contentBlockIndex"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRef: 'contentBlockIndex'")).asInt(),
        )
    }
}
