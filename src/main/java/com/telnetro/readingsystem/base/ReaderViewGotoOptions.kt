/*
 * Holds the options for a reader-view goto and maps them to and from Jackson JSON. serialize
 * writes the two field names that parse looks up.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class ReaderViewGotoOptions(
  val scrollRendererScrollBehavior: ScrollRendererGotoScrollBehavior = ScrollRendererGotoScrollBehavior.SCROLL_IF_OUTSIDE_VISIBLE_RANGE,
  val setReadingPositionToVisibleRangeStart: Boolean = false
) {
  companion object {
    fun parse(node: ObjectNode): ReaderViewGotoOptions {
      val scrollRendererScrollBehaviorNode = node.get("scrollRendererScrollBehavior")
      // Only an absent field takes the constructor default; an explicit JSON null arrives as a
      // NullNode and still goes to ScrollRendererGotoScrollBehavior.parse.
      val scrollRendererScrollBehavior = if (scrollRendererScrollBehaviorNode == null) ScrollRendererGotoScrollBehavior.SCROLL_IF_OUTSIDE_VISIBLE_RANGE else ScrollRendererGotoScrollBehavior.parse(
        scrollRendererScrollBehaviorNode)

      val setReadingPositionToVisibleRangeStartNode = node.get("setReadingPositionToVisibleRangeStart")
      // asBoolean converts instead of failing: text "true" gives true, number 0 gives false, JSON
      // null gives false.
      val setReadingPositionToVisibleRangeStart = if (setReadingPositionToVisibleRangeStartNode == null) false else (setReadingPositionToVisibleRangeStartNode.asBoolean())

      return ReaderViewGotoOptions(
        scrollRendererScrollBehavior = scrollRendererScrollBehavior,
        setReadingPositionToVisibleRangeStart = setReadingPositionToVisibleRangeStart
      )
    }
  }

  /**
   * Writes bare field name/value pairs, so the caller must start a JSON object before this call
   * and close it afterwards.
   */
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("scrollRendererScrollBehavior")
    scrollRendererScrollBehavior.serialize(generator)

    generator.writeFieldName("setReadingPositionToVisibleRangeStart")
    generator.writeBoolean(setReadingPositionToVisibleRangeStart)
  }
}
