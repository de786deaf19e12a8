/*
 * Carries the data of an engine event reporting that one segment's duration changed, holding the
 * old and new values in milliseconds with the segment's index, and converts it to and from Jackson
 * JSON. serialize lets SyncMediaEngineEventData write the shared fields and then appends the three
 * numbers. parse is its inverse: it reads each named property from an ObjectNode and rebuilds the
 * event through the constructor.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * objectType defaults to SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT; the shared values go to
 * SyncMediaEngineEventData unchanged.
 */
class SyncMediaSegmentDurationChangedEngineEventData(
  objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT,
  type: EngineEventDataType,
  approximateElapsedTimeMs: Int,
  syncMediaTimelinePosition: SyncMediaTimelinePositionData,
  val newDurationMs: Int,
  val oldDurationMs: Int,
  val segmentIndex: Int) : SyncMediaEngineEventData(
  objectType = objectType,
  type = type,
  approximateElapsedTimeMs = approximateElapsedTimeMs,
  syncMediaTimelinePosition = syncMediaTimelinePosition
  ) {

  /**
   * @suppress
   */
  override fun serialize(generator: JsonGenerator) {
    // Only fields are written, superclass first, while the caller owns the object's start and end;
    // the output order is the shared fields, then newDurationMs, oldDurationMs and segmentIndex.
    super.serialize(generator)

    generator.writeFieldName("newDurationMs")
    generator.writeNumber(this.newDurationMs)

    generator.writeFieldName("oldDurationMs")
    generator.writeNumber(this.oldDurationMs)

    generator.writeFieldName("segmentIndex")
    generator.writeNumber(this.segmentIndex)

  }

  companion object {
    /**
     * @suppress
     */
    fun parse(node: ObjectNode): SyncMediaSegmentDurationChangedEngineEventData {
      // An absent objectType falls back to the duration-changed constant; any present value is
      // parsed as given.
      val objectType: EngineEventDataObjectType = if (node.get("objectType") == null) EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT else EngineEventDataObjectType.parse(node.get("objectType"))
      val type: EngineEventDataType = if (node.get("type") != null) EngineEventDataType.parse(node.get("type")) else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'type'")
      val approximateElapsedTimeMs: Int = if (node.get("approximateElapsedTimeMs") != null) node.get("approximateElapsedTimeMs").asInt() else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'approximateElapsedTimeMs'")
      // The timeline position must be a JSON object; a missing key, a null or a scalar each throws
      // IOException before any later field is read.
      val syncMediaTimelinePosition: SyncMediaTimelinePositionData = if (node.get("syncMediaTimelinePosition") != null) {
        if (node.get("syncMediaTimelinePosition") is ObjectNode) {
          val parsedData: SyncMediaTimelinePositionData = SyncMediaTimelinePositionData.parse(node.get("syncMediaTimelinePosition") as ObjectNode)
          parsedData
        } else {
          throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: ${node.get("syncMediaTimelinePosition")}")
        }
      } else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'syncMediaTimelinePosition'")
      // Each of the three ints is required only as a key, and asInt turns a JSON null or
      // unparseable text into 0. With oldDurationMs 4000 and newDurationMs null, the event reads
      // as a change from 4000 to 0.
      val newDurationMs: Int = if (node.get("newDurationMs") != null) node.get("newDurationMs").asInt() else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'newDurationMs'")
      val oldDurationMs: Int = if (node.get("oldDurationMs") != null) node.get("oldDurationMs").asInt() else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'oldDurationMs'")
      val segmentIndex: Int = if (node.get("segmentIndex") != null) node.get("segmentIndex").asInt() else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'segmentIndex'")

      // Properties are looked up by name, so the order of keys in the input JSON does not affect
      // the result.
      return SyncMediaSegmentDurationChangedEngineEventData(
        objectType = objectType,
        type = type,
        approximateElapsedTimeMs = approximateElapsedTimeMs,
        syncMediaTimelinePosition = syncMediaTimelinePosition,
        newDurationMs = newDurationMs,
        oldDurationMs = oldDurationMs,
        segmentIndex = segmentIndex
        )
    }
  }
}
