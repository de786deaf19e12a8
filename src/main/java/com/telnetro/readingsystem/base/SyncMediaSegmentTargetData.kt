/*
 * Describes one target of an active sync media segment and converts it to and from Jackson JSON.
 * It adds no fields of its own: serialize delegates entirely to EngineEventTargetData. parse reads
 * the inherited properties from an ObjectNode, passing the locator to SimpleLocatorData.fromJson
 * and the node data to SyncMediaEngineEventTargetXmlElementNodeData.parse.
 * SyncMediaSegmentActiveEngineEventData.parse calls it once for each element of its targets array.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import app.locator.SimpleLocatorData

/**
 * @suppress
 */
class SyncMediaSegmentTargetData(
  frameworkComponent: EngineEventTargetFrameworkComponent,
  locator: SimpleLocatorData?,
  mediaType: String,
  nodeData: SyncMediaEngineEventTargetXmlElementNodeData?,
  objectType: EngineEventTargetObjectType = EngineEventTargetObjectType.SYNC_MEDIA_SEGMENT_TARGET,
  readerDocumentIndexInSpine: Int?) : EngineEventTargetData(
  frameworkComponent = frameworkComponent,
  locator = locator,
  mediaType = mediaType,
  nodeData = nodeData,
  objectType = objectType,
  readerDocumentIndexInSpine = readerDocumentIndexInSpine
  ) {

  /**
   * @suppress
   */
  override fun serialize(generator: JsonGenerator) {
    // Nothing beyond the inherited fields is written; the caller opens and closes the object
    // around them.
    super.serialize(generator)
  }

  companion object {
    /**
     * @suppress
     */
    fun parse(node: ObjectNode): SyncMediaSegmentTargetData {
      // frameworkComponent is required and is read through
      // EngineEventTargetFrameworkComponent.parse.
      val frameworkComponent: EngineEventTargetFrameworkComponent = if (node.get("frameworkComponent") != null) EngineEventTargetFrameworkComponent.parse(node.get("frameworkComponent")) else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'frameworkComponent'")
      // For locator, nodeData and readerDocumentIndexInSpine, the key must exist but may hold JSON
      // null, which becomes Kotlin null. A locator given as null parses, while a locator left out
      // throws IOException.
      val locator: SimpleLocatorData? = if (node.get("locator") != null) {
        if (node.get("locator").isNull) null
        else if (node.get("locator") is ObjectNode) {
          val parsedData: SimpleLocatorData = SimpleLocatorData.fromJson(node.get("locator") as ObjectNode)
          parsedData
        } else {
          throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${node.get("locator")}")
        }
      } else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'locator'")
      // asText does not check the node type, so a number such as 3 becomes the text 3 and a JSON
      // null becomes the text null.
      val mediaType: String = if (node.get("mediaType") != null) node.get("mediaType").asText() else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'mediaType'")
      val nodeData: SyncMediaEngineEventTargetXmlElementNodeData? = if (node.get("nodeData") != null) {
        if (node.get("nodeData").isNull) null
        else if (node.get("nodeData") is ObjectNode) {
          val parsedData: SyncMediaEngineEventTargetXmlElementNodeData = SyncMediaEngineEventTargetXmlElementNodeData.parse(node.get("nodeData") as ObjectNode)
          parsedData
        } else {
          throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventTargetXmlElementNodeData. Actual: ${node.get("nodeData")}")
        }
      } else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'nodeData'")
      // objectType is the only key that may be left out, and it then defaults to
      // SYNC_MEDIA_SEGMENT_TARGET.
      val objectType: EngineEventTargetObjectType = if (node.get("objectType") == null) EngineEventTargetObjectType.SYNC_MEDIA_SEGMENT_TARGET else EngineEventTargetObjectType.parse(node.get("objectType"))
      val readerDocumentIndexInSpine: Int? = if (node.get("readerDocumentIndexInSpine") != null) {
        // isNull is tested before asInt because asInt would read a JSON null as 0, turning a
        // missing index into document 0.
        if (node.get("readerDocumentIndexInSpine").isNull) null
        else node.get("readerDocumentIndexInSpine").asInt()
      } else throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'readerDocumentIndexInSpine'")

      return SyncMediaSegmentTargetData(
        frameworkComponent = frameworkComponent,
        locator = locator,
        mediaType = mediaType,
        nodeData = nodeData,
        objectType = objectType,
        readerDocumentIndexInSpine = readerDocumentIndexInSpine
        )
    }
  }
}
