/*
 * Holds the options for focusing on a reading position and converts them to and from JSON with
 * Jackson. serialize writes all four fields into an object the caller has already opened, nesting
 * the target options in their own object; parse reverses this, using false or default target
 * options for any missing field.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import data.types.c_2

/**
 * @property focusTargetOptions Defines which DOM element receives focus
 * @property focusOnPageBodyElement Specifies whether focus should include surrounding reader body elements
 * @property focusOnPageContainer Specifies whether focus should include surrounding reader container elements
 * @property focusNearContentLocation **Experimental**. If true, reconstruct focus position using reader document and ContentLocation instead of the provided DOMRange.
 */
public data class FocusOnReadingPositionOptions(
    public val focusOnPageContainer: Boolean = false,
    public val focusOnPageBodyElement: Boolean = false,
    @property:c_2
    public val focusNearContentLocation: Boolean = false,
    public val focusTargetOptions: FocusOnReadingPositionTargetOptions = FocusOnReadingPositionTargetOptions(),
) {
    /**
     * Every field is written even when it holds its default, so each output holds exactly these
     * four keys.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("focusOnPageContainer")
        generator.writeBoolean(focusOnPageContainer)

        generator.writeFieldName("focusOnPageBodyElement")
        generator.writeBoolean(focusOnPageBodyElement)

        generator.writeFieldName("focusNearContentLocation")
        generator.writeBoolean(focusNearContentLocation)

        generator.writeFieldName("focusTargetOptions")
        // The start and end calls wrap the target options in their own JSON object, which is the
        // shape parse requires under focusTargetOptions.
        generator.writeStartObject()
        this.focusTargetOptions.serialize(generator)
        generator.writeEndObject()
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(
            node: ObjectNode,
        ): FocusOnReadingPositionOptions {
            val focusOnPageContainer: Boolean = node.get("focusOnPageContainer")?.let {
                it.asBoolean()
            } ?: false

            val focusOnPageBodyElement: Boolean = node.get("focusOnPageBodyElement")?.let {
                it.asBoolean()
            } ?: false

            // asBoolean coerces rather than validates, so a number or string here yields a boolean
            // instead of an error.
            val focusNearContentLocation: Boolean = node.get("focusNearContentLocation")?.let {
                it.asBoolean()
            } ?: false

            val focusTargetOptions: FocusOnReadingPositionTargetOptions = node.get("focusTargetOptions")?.let {
                // Only this field is type-checked: a missing key falls back to default target
                // options, but any non-object value throws IOException, including an explicit JSON
                // null, because get returns a NullNode for it rather than Kotlin null.
                when (it) {
                    is ObjectNode -> FocusOnReadingPositionTargetOptions.parse(it)
                    else -> throw IOException("JsonParser: Expected an object when parsing FocusOnReadingPositionTargetOptions. Actual: $it")
                }
            } ?: FocusOnReadingPositionTargetOptions()

            return FocusOnReadingPositionOptions(
                focusOnPageContainer = focusOnPageContainer,
                focusOnPageBodyElement = focusOnPageBodyElement,
                focusNearContentLocation = focusNearContentLocation,
                focusTargetOptions = focusTargetOptions,
            )
        }
    }
}
