package com.telnetro.readingsystem.base

import app.document.Length
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Immutable transform manager settings. serialize and parse map each property to a JSON field of
 * the same name.
 */
public data class ReaderViewTransformManagerOptions(
    /**
     * Options for the [com.telnetro.readingsystem.base.ReaderViewTransformManager].
     * The transform manager allows scaling and translating the reader view.
     *
     * @property maxPanOffsetHorizontal The maximum horizontal pan offset allowed when scaling or translating the reader view.
     * To disable pan restrictions on an axis, set its offset to `null`.
     *
     * @property maxPanOffsetVertical The maximum vertical pan offset allowed when scaling or translating the reader view.
     * To disable pan restrictions on an axis, set its offset to `null`.
     *
     * @property maxScaleFactor The maximum scale factor allowed when scaling or translating the reader view.
     *
     * @property removeTransformAnimationDurationMs The duration (in milliseconds) for the animation when the active transform is removed.
     * Defaults to 300.
     *
     * @property removeTransformOnNavigation Whether to remove the active transform when navigating to a new location using the reader view.
     * Defaults to `true`.
     */
    public val maxPanOffsetHorizontal: Length? = null,
    public val maxPanOffsetVertical: Length? = null,
    public val maxScaleFactor: Double? = null,
    public val removeTransformAnimationDurationMs: Int = 300,
    public val removeTransformOnNavigation: Boolean = true,
) {
    /**
     * Writes only the fields, not the enclosing braces. The caller must start an object on
     * [generator] before this call and end it afterwards.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        // A null offset is written as an explicit JSON null, not left out. parse reads both forms
        // back as null, which means no pan restriction on that axis.
        if (this.maxPanOffsetHorizontal != null) {
            generator.writeFieldName("maxPanOffsetHorizontal")
            // A Length is nested as its own object. writeTo emits only its fields between these
            // start and end markers.
            generator.writeStartObject()
            maxPanOffsetHorizontal.writeTo(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("maxPanOffsetHorizontal")
        }
        if (this.maxPanOffsetVertical != null) {
            generator.writeFieldName("maxPanOffsetVertical")
            generator.writeStartObject()
            maxPanOffsetVertical.writeTo(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("maxPanOffsetVertical")
        }
        if (this.maxScaleFactor != null) {
            generator.writeFieldName("maxScaleFactor")
            generator.writeNumber(maxScaleFactor)
        } else {
            generator.writeNullField("maxScaleFactor")
        }
        // Always written, so parsing this output never falls back to the 300 default.
        generator.writeFieldName("removeTransformAnimationDurationMs")
        generator.writeNumber(removeTransformAnimationDurationMs)
        generator.writeFieldName("removeTransformOnNavigation")
        generator.writeBoolean(removeTransformOnNavigation)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewTransformManagerOptions {
            val maxPanOffsetHorizontalNode = node.get("maxPanOffsetHorizontal")
            // Absent and JSON null both give null. Any other non-object value fails with
            // IOException instead of being coerced.
            val maxPanOffsetHorizontal = if (maxPanOffsetHorizontalNode == null || maxPanOffsetHorizontalNode.isNull) null else {
                if (maxPanOffsetHorizontalNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing Length. Actual: $maxPanOffsetHorizontalNode")
                Length.parseLength(maxPanOffsetHorizontalNode)
            }
            val maxPanOffsetVerticalNode = node.get("maxPanOffsetVertical")
            val maxPanOffsetVertical = if (maxPanOffsetVerticalNode == null || maxPanOffsetVerticalNode.isNull) null else {
                if (maxPanOffsetVerticalNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing Length. Actual: $maxPanOffsetVerticalNode")
                Length.parseLength(maxPanOffsetVerticalNode)
            }
            val maxScaleFactorNode = node.get("maxScaleFactor")
            val maxScaleFactor = if (maxScaleFactorNode == null || maxScaleFactorNode.isNull) null else maxScaleFactorNode.asDouble()
            val removeTransformAnimationDurationMsNode = node.get("removeTransformAnimationDurationMs")
            // Only an absent field takes the default of 300. A present JSON null reaches asInt()
            // and becomes 0. Likewise, asBoolean() below turns a null into false, not true.
            val removeTransformAnimationDurationMs = if (removeTransformAnimationDurationMsNode == null) 300 else removeTransformAnimationDurationMsNode.asInt()
            val removeTransformOnNavigationNode = node.get("removeTransformOnNavigation")
            val removeTransformOnNavigation = if (removeTransformOnNavigationNode == null) true else removeTransformOnNavigationNode.asBoolean()
            return ReaderViewTransformManagerOptions(
                maxPanOffsetHorizontal = maxPanOffsetHorizontal,
                maxPanOffsetVertical = maxPanOffsetVertical,
                maxScaleFactor = maxScaleFactor,
                removeTransformAnimationDurationMs = removeTransformAnimationDurationMs,
                removeTransformOnNavigation = removeTransformOnNavigation,
            )
        }
    }
}
