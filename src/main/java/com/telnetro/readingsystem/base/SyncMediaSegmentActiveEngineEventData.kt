/*
 * Carries the data of a sync media segment-active engine event and converts it to and from Jackson
 * JSON. serialize lets SyncMediaEngineEventData write the shared fields, then adds segmentIndex
 * and a targets array. parse reads the same names back from an ObjectNode, checks that each
 * required key exists, and hands nested objects to SyncMediaTimelinePositionData.parse and
 * SyncMediaSegmentTargetData.parse.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * objectType defaults to SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT, so callers normally leave it out;
 * the other inherited values pass unchanged to SyncMediaEngineEventData.
 */
class SyncMediaSegmentActiveEngineEventData(
  objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT,
  type: EngineEventDataType,
  approximateElapsedTimeMs: Int,
  syncMediaTimelinePosition: SyncMediaTimelinePositionData,
  val segmentIndex: Int,
  val targets: List<SyncMediaSegmentTargetData>) : SyncMediaEngineEventData(
  objectType = objectType,
  type = type,
  approximateElapsedTimeMs = approximateElapsedTimeMs,
  syncMediaTimelinePosition = syncMediaTimelinePosition
  ) {

  /**
   * @suppress
   */
  override fun serialize(generator: JsonGenerator) {
    // Superclass fields are written first, so they come before segmentIndex and targets in the
    // output; only fields are written, and the caller opens and closes the enclosing object.
    super.serialize(generator)

    generator.writeFieldName("segmentIndex")
    generator.writeNumber(this.segmentIndex)

    generator.writeFieldName("targets")
    generator.writeStartArray()
    for (targetsItem in this.targets) {
      // Each target writes only its own fields, so the braces of every array element are written
      // here around it.
      generator.writeStartObject()
      targetsItem.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()

  }

  companion object {
    /**
     * @suppress
     */
    fun parse(node: ObjectNode): SyncMediaSegmentActiveEngineEventData {
      // Only objectType may be absent, falling back to the active-segment constant; a present
      // value goes through EngineEventDataObjectType.parse.
      val objectType: EngineEventDataObjectType = if (node.get("objectType") == null) EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT else EngineEventDataObjectType.parse(node.get("objectType"))
      val type: EngineEventDataType = if (node.get("type") != null) EngineEventDataType.parse(node.get("type")) else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'type'")
      // Only the key's presence is checked, and asInt is lenient: a JSON null or non-numeric text
      // gives 0, and 1500.9 gives 1500.
      val approximateElapsedTimeMs: Int = if (node.get("approximateElapsedTimeMs") != null) node.get("approximateElapsedTimeMs").asInt() else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'approximateElapsedTimeMs'")
      val syncMediaTimelinePosition: SyncMediaTimelinePositionData = if (node.get("syncMediaTimelinePosition") != null) {
        // A null, number or array here fails the ObjectNode test and throws, so the result always
        // has a position.
        if (node.get("syncMediaTimelinePosition") is ObjectNode) {
          val parsedData: SyncMediaTimelinePositionData = SyncMediaTimelinePositionData.parse(node.get("syncMediaTimelinePosition") as ObjectNode)
          parsedData
        } else {
          throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: ${node.get("syncMediaTimelinePosition")}")
        }
      } else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'syncMediaTimelinePosition'")
      val segmentIndex: Int = if (node.get("segmentIndex") != null) node.get("segmentIndex").asInt() else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'segmentIndex'")

      val targets: MutableList<SyncMediaSegmentTargetData>
      if (node.get("targets") != null) {
        targets = mutableListOf()
        // An empty array gives an empty list, and so does a JSON null, since iterating it yields
        // nothing; the first element that is not an object aborts the whole parse.
        for (item in node.get("targets")) {
          if (item is ObjectNode) {
            val parsedData: SyncMediaSegmentTargetData = SyncMediaSegmentTargetData.parse(item as ObjectNode)
            targets.add(parsedData)
          } else {
            throw IOException("JsonParser: Expected an object when parsing SyncMediaSegmentTargetData. Actual: $item")
          }
        }
      } else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'targets'")

      return SyncMediaSegmentActiveEngineEventData(
        objectType = objectType,
        type = type,
        approximateElapsedTimeMs = approximateElapsedTimeMs,
        syncMediaTimelinePosition = syncMediaTimelinePosition,
        segmentIndex = segmentIndex,
        targets = targets
        )
    }
  }
}
