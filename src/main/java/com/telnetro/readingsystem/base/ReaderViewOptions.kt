/*
 * Holds the reader view's configuration as an immutable value with defaults, writes it as JSON
 * through a Jackson streaming generator, and rebuilds it from a Jackson tree node. serialize emits
 * only the fields, so the caller must open and close the enclosing object around it. Each nested
 * options type is wrapped in an object that is opened and closed here, and its own serialize
 * writes just the inner fields. parse mirrors this. A missing field falls back to the same default
 * the constructor uses, so writing a value and parsing it back yields an equal instance when the
 * nested types round-trip.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Each default here matches the fallback parse applies when the field is absent. For example, an
 * empty JSON object parses to ReaderViewOptions().
 */
data class ReaderViewOptions (
  val contentDisplayAreaOptions: ContentDisplayAreaOptions = ContentDisplayAreaOptions.CalculatedFromPublication(),
  val defaultPageProgressionDirection: ReaderViewPageProgressionDirection = ReaderViewPageProgressionDirection.LTR,
  val defaultStartPageSpreadSlot: ReaderViewOptionsDefaultStartPageSpreadSlot = ReaderViewOptionsDefaultStartPageSpreadSlot.AUTO,
  val emitPointerMoveEventsOnHover: Boolean = false,
  val forcePageProgressionDirection: ReaderViewPageProgressionDirection? = null,
  val gestureOptions: ReaderViewGestureOptions = ReaderViewGestureOptions(),
  val pageContainerOptions: PageContainerOptions = PageContainerOptions(),
  val pageProgressionTimelineOptions: PageProgressionTimelineOptions = PageProgressionTimelineOptions(),
  val publicationStyleOptions: PublicationStyleOptions = PublicationStyleOptions(),
  val refreshDelayMs: Int = 200,
  val rendererTransitionAnimationDurationMs: Int? = null,
  val rendererTransitionTimeoutMs: Int = 500,
  val transformManagerOptions: ReaderViewTransformManagerOptions = ReaderViewTransformManagerOptions(),
) {
  /**
   * Fields are written in declaration order into an object the caller has already started with
   * writeStartObject. The caller must also end that object afterwards.
   */
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("contentDisplayAreaOptions")
    generator.writeStartObject()
    // On the way back in, parse accepts this object only if it carries a "type" field naming one
    // of three known subtypes.
    contentDisplayAreaOptions.serialize(generator)
    generator.writeEndObject()

    generator.writeFieldName("defaultPageProgressionDirection")
    // Enum-like values are written directly after the field name, without an object wrapper, and
    // parse hands the raw node back to their parse.
    defaultPageProgressionDirection.serialize(generator)

    generator.writeFieldName("defaultStartPageSpreadSlot")
    defaultStartPageSpreadSlot.serialize(generator)

    generator.writeFieldName("emitPointerMoveEventsOnHover")
    generator.writeBoolean(emitPointerMoveEventsOnHover)

    // A null direction is written as an explicit JSON null rather than left out. parse treats a
    // missing field and a null field alike, so both round-trip to null.
    forcePageProgressionDirection.let {
      if (it != null) {
        generator.writeFieldName("forcePageProgressionDirection")
        it.serialize(generator)
      } else {
        generator.writeNullField("forcePageProgressionDirection")
      }
    }

    generator.writeFieldName("gestureOptions")
    generator.writeStartObject()
    gestureOptions.serialize(generator)
    generator.writeEndObject()

    generator.writeFieldName("pageContainerOptions")
    generator.writeStartObject()
    pageContainerOptions.serialize(generator)
    generator.writeEndObject()

    generator.writeFieldName("pageProgressionTimelineOptions")
    generator.writeStartObject()
    pageProgressionTimelineOptions.serialize(generator)
    generator.writeEndObject()

    generator.writeFieldName("publicationStyleOptions")
    generator.writeStartObject()
    publicationStyleOptions.serialize(generator)
    generator.writeEndObject()

    generator.writeFieldName("refreshDelayMs")
    generator.writeNumber(refreshDelayMs)

    // As with forcePageProgressionDirection, null is written explicitly. This lets a reader tell
    // "no animation duration" apart from the 500 ms timeout default.
    rendererTransitionAnimationDurationMs.let {
      if (it != null) {
        generator.writeFieldName("rendererTransitionAnimationDurationMs")
        generator.writeNumber(it)
      } else {
        generator.writeNullField("rendererTransitionAnimationDurationMs")
      }
    }

    generator.writeFieldName("rendererTransitionTimeoutMs")
    generator.writeNumber(rendererTransitionTimeoutMs)

    generator.writeFieldName("transformManagerOptions")
    generator.writeStartObject()
    transformManagerOptions.serialize(generator)
    generator.writeEndObject()
  }

  companion object {
    /**
     * Fields are looked up by name, so order does not matter and unknown fields are ignored. A
     * nested options field that is present but not an object fails with IOException.
     */
    fun parse(node: ObjectNode): ReaderViewOptions {
      val contentDisplayAreaOptionsNode = node.get("contentDisplayAreaOptions")
      val contentDisplayAreaOptions = if (contentDisplayAreaOptionsNode != null) {
        if (contentDisplayAreaOptionsNode !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing ContentDisplayAreaOptions. Actual: $contentDisplayAreaOptionsNode")
        }
        // The discriminator selects the subtype. For example, {"type":"FILL"} goes to Fill.parse,
        // and "CALCULATED_FROM_PUBLICATION_CONTENT" maps to CalculatedFromPublication. Any other
        // text, or a missing type, throws.
        val subtypeNode = contentDisplayAreaOptionsNode.get("type")
          ?: throw IOException("JsonParser: Missing type field when parsing ContentDisplayAreaOptions. Actual: $contentDisplayAreaOptionsNode")
        when (subtypeNode.asText()) {
          "CALCULATED_FROM_PUBLICATION_CONTENT" -> ContentDisplayAreaOptions.CalculatedFromPublication.parse(contentDisplayAreaOptionsNode)
          "FILL" -> ContentDisplayAreaOptions.Fill.parse(contentDisplayAreaOptionsNode)
          "ASPECT_RATIO" -> ContentDisplayAreaOptions.AspectRatio.parse(contentDisplayAreaOptionsNode)
          else -> throw IOException("JsonParser: Unknown subtype value when parsing ContentDisplayAreaOptions: '${subtypeNode.asText()}'")
        }
      } else {
        // Only an absent field takes this default. An explicit JSON null arrives as a NullNode,
        // which is not an ObjectNode, so it throws above. The same applies to every nested options
        // field below.
        ContentDisplayAreaOptions.CalculatedFromPublication()
      }
      val defaultPageProgressionDirectionNode = node.get("defaultPageProgressionDirection")
      val defaultPageProgressionDirection = if (defaultPageProgressionDirectionNode == null) ReaderViewPageProgressionDirection.LTR else ReaderViewPageProgressionDirection.parse(defaultPageProgressionDirectionNode)
      val defaultStartPageSpreadSlotNode = node.get("defaultStartPageSpreadSlot")
      val defaultStartPageSpreadSlot = if (defaultStartPageSpreadSlotNode == null) ReaderViewOptionsDefaultStartPageSpreadSlot.AUTO else ReaderViewOptionsDefaultStartPageSpreadSlot.parse(defaultStartPageSpreadSlotNode)
      val emitPointerMoveEventsOnHoverNode = node.get("emitPointerMoveEventsOnHover")
      // Jackson's asBoolean gives false for a JSON null and for values it cannot convert, and true
      // for the text "true". So {"emitPointerMoveEventsOnHover": null} yields false.
      val emitPointerMoveEventsOnHover = emitPointerMoveEventsOnHoverNode?.asBoolean() ?: false
      val forcePageProgressionDirectionNode = node.get("forcePageProgressionDirection")
      // Checking isNull as well as absence matches the explicit null that serialize writes for
      // this field.
      val forcePageProgressionDirection = if (forcePageProgressionDirectionNode == null || forcePageProgressionDirectionNode.isNull) null else ReaderViewPageProgressionDirection.parse(forcePageProgressionDirectionNode)
      val gestureOptionsNode = node.get("gestureOptions")
      val gestureOptions = if (gestureOptionsNode == null) {
        ReaderViewGestureOptions()
      } else {
        if (gestureOptionsNode !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing ReaderViewGestureOptions. Actual: $gestureOptionsNode")
        }
        ReaderViewGestureOptions.parse(gestureOptionsNode)
      }
      val pageContainerOptionsNode = node.get("pageContainerOptions")
      val pageContainerOptions = if (pageContainerOptionsNode == null) {
        PageContainerOptions()
      } else {
        if (pageContainerOptionsNode !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing PageContainerOptions. Actual: $pageContainerOptionsNode")
        }
        PageContainerOptions.parse(pageContainerOptionsNode)
      }
      val pageProgressionTimelineOptionsNode = node.get("pageProgressionTimelineOptions")
      val pageProgressionTimelineOptions = if (pageProgressionTimelineOptionsNode == null) {
        PageProgressionTimelineOptions()
      } else {
        if (pageProgressionTimelineOptionsNode !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineOptions. Actual: $pageProgressionTimelineOptionsNode")
        }
        PageProgressionTimelineOptions.parse(pageProgressionTimelineOptionsNode)
      }
      val publicationStyleOptionsNode = node.get("publicationStyleOptions")
      val publicationStyleOptions = if (publicationStyleOptionsNode == null) {
        PublicationStyleOptions()
      } else {
        if (publicationStyleOptionsNode !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing PublicationStyleOptions. Actual: $publicationStyleOptionsNode")
        }
        PublicationStyleOptions.parse(publicationStyleOptionsNode)
      }
      val refreshDelayMsNode = node.get("refreshDelayMs")
      // The 200 default applies only when the field is absent. A JSON null or non-numeric text
      // goes through asInt and becomes 0, while the text "300" becomes 300.
      val refreshDelayMs = refreshDelayMsNode?.asInt() ?: 200
      val rendererTransitionAnimationDurationMsNode = node.get("rendererTransitionAnimationDurationMs")
      // Unlike refreshDelayMs, an explicit null is kept as null instead of being turned into 0 by
      // asInt.
      val rendererTransitionAnimationDurationMs = if (rendererTransitionAnimationDurationMsNode == null || rendererTransitionAnimationDurationMsNode.isNull) null else rendererTransitionAnimationDurationMsNode.asInt()
      val rendererTransitionTimeoutMsNode = node.get("rendererTransitionTimeoutMs")
      // As with refreshDelayMs, the 500 default covers only absence, and a JSON null yields 0.
      val rendererTransitionTimeoutMs = rendererTransitionTimeoutMsNode?.asInt() ?: 500
      val transformManagerOptionsNode = node.get("transformManagerOptions")
      val transformManagerOptions = if (transformManagerOptionsNode == null) {
        ReaderViewTransformManagerOptions()
      } else {
        if (transformManagerOptionsNode !is ObjectNode) {
          throw IOException("JsonParser: Expected an object when parsing ReaderViewTransformManagerOptions. Actual: $transformManagerOptionsNode")
        }
        ReaderViewTransformManagerOptions.parse(transformManagerOptionsNode)
      }
      // Arguments are positional and must follow the constructor's parameter order. Adding or
      // reordering a field means updating this call, serialize and the lookups above together.
      return ReaderViewOptions(
        contentDisplayAreaOptions,
        defaultPageProgressionDirection,
        defaultStartPageSpreadSlot,
        emitPointerMoveEventsOnHover,
        forcePageProgressionDirection,
        gestureOptions,
        pageContainerOptions,
        pageProgressionTimelineOptions,
        publicationStyleOptions,
        refreshDelayMs,
        rendererTransitionAnimationDurationMs,
        rendererTransitionTimeoutMs,
        transformManagerOptions,
      )
    }
  }
}
