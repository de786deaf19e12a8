package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.formatadapter.epub.EpubSyncMediaTextRef
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Holds information about a single segment of the sync media timeline.
 */
data class SyncMediaSegmentData(

  /** The approximate duration of the segment in milliseconds. */
  val approximateDurationMs: Int,

  /** The type of duration associated with the segment. */
  val durationType: SyncMediaSegmentDurationType,

  /** The index of the reader document in the spine in which the segment is located. */
  val readerDocumentIndexInSpine: Int,

  /** The references to media objects and fragments of content associated with the segment. */
  val refs: List<SyncMediaObjectRef>) {

  /**
   * Writes fields only, into an object the caller opened. The order here is the output order.
   */
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("approximateDurationMs")
    generator.writeNumber(this.approximateDurationMs)

    generator.writeFieldName("durationType")
    // The enum writes its own value after the field name.
    this.durationType.serialize(generator)

    generator.writeFieldName("readerDocumentIndexInSpine")
    generator.writeNumber(this.readerDocumentIndexInSpine)

    generator.writeFieldName("refs")
    generator.writeStartArray()
    for (refsItem in this.refs) {
      // Each ref writes only its own fields, so the braces come from here.
      generator.writeStartObject()
      refsItem.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()

  }

  companion object {
    /**
     * All four properties are required, and a missing one throws IOException naming it.
     */
    fun parse(node: ObjectNode): SyncMediaSegmentData {
      val approximateDurationMs: Int = if (node.get("approximateDurationMs") != null) node.get("approximateDurationMs").asInt() else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'approximateDurationMs'")
      val durationType: SyncMediaSegmentDurationType = if (node.get("durationType") != null) SyncMediaSegmentDurationType.parse(node.get("durationType")) else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'durationType'")
      val readerDocumentIndexInSpine: Int = if (node.get("readerDocumentIndexInSpine") != null) node.get("readerDocumentIndexInSpine").asInt() else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'readerDocumentIndexInSpine'")

      val refs: MutableList<SyncMediaObjectRef>
      if (node.get("refs") != null) {
        refs = mutableListOf()
        for (item in node.get("refs")) {
          if (item is ObjectNode) {
            // Refs are polymorphic and the "type" field picks the subtype, e.g. "AUDIO" gives
            // SyncMediaAudioRef. An unknown value throws IOException, and so does a ref with no
            // "type" field.
            val parsedData: SyncMediaObjectRef = when ((item as ObjectNode).get("type")?.asText()) {
              "AUDIO" -> SyncMediaAudioRef.parse(item)
              "MO_TEXT" -> EpubSyncMediaTextRef.parse(item)
              "TTS_CONTENT_BLOCK" -> SyncMediaTtsContentBlockRef.parse(item)
              else -> throw java.io.IOException("JsonParser: Unknown subtype value when parsing SyncMediaObjectRef: '${item.get("type")?.asText()}'")
            }
            // Refs keep their input order.
            refs.add(parsedData)
          } else {
            throw IOException("JsonParser: Expected an object when parsing SyncMediaObjectRef. Actual: $item")
          }
        }
      } else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'refs'")

      return SyncMediaSegmentData(
        approximateDurationMs = approximateDurationMs,
        durationType = durationType,
        readerDocumentIndexInSpine = readerDocumentIndexInSpine,
        refs = refs
        )
    }
  }
}
