/*
 * Describes how the display area for content is sized, as a sealed set of three data classes: one
 * derived from the publication, one with a fixed aspect ratio, and one that fills the space. Each
 * has optional insets. Each companion parse builds its variant from a Jackson ObjectNode, and
 * serialize writes the same fields back. parse never reads the "type" field, so the caller must
 * already know which variant to parse. serialize writes only fields, so the caller must open and
 * close the surrounding JSON object.
 */
package com.telnetro.readingsystem.base

import app.document.RectMargins
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public sealed interface ContentDisplayAreaOptions {

    /**
     * Fixed by each variant and written under "type" by serialize.
     */
    public val type: ContentDisplayAreaType

    /**
     * Insets provides a way to add some padding to the display area.
     */
    public val insets: RectMargins?

    public fun serialize(generator: JsonGenerator)

    /**
     * Calculate the display area based on the aspect ratio of the current publication.
     *
     * The options that control the padding of the display area can be controlled via the insets property.
     */
    public data class CalculatedFromPublication(

        override val insets: RectMargins? = null,

        /**
         * The fallback aspect ratio will be used in the case where it is not possible to calculate the aspect ratio from
         * the publication.
         */
        val fallbackAspectRatio: Double = 0.66666666666

    ) : ContentDisplayAreaOptions {

        override val type: ContentDisplayAreaType = ContentDisplayAreaType.CALCULATED_FROM_PUBLICATION_CONTENT

        public companion object {
            /**
             * A missing insets field gives null, and an insets value that is not a JSON object
             * throws an IOException. Only a missing fallbackAspectRatio falls back to
             * 0.66666666666. A JSON null or a non-numeric value still reaches Jackson's asDouble,
             * which gives 0.0 rather than the default.
             */
            public fun parse(node: ObjectNode): CalculatedFromPublication {
                val insetsNode = node.get("insets")
                val insets = if (insetsNode == null) {
                    null
                } else {
                    if (insetsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing RectMargins. Actual: $insetsNode")
                    }
                    RectMargins.parseRectMargins(insetsNode)
                }


                val fallbackAspectRatioNode = node.get("fallbackAspectRatio")
                val fallbackAspectRatio =
                    fallbackAspectRatioNode?.asDouble() ?: 0.66666666666

                return CalculatedFromPublication(insets, fallbackAspectRatio)
            }
        }

        // Writes insets as a nested object only when they are set, then type, then
        // fallbackAspectRatio. The order matches what parse reads, though parse ignores type.
        override fun serialize(generator: JsonGenerator) {
            insets?.let {
                generator.writeFieldName("insets")
                generator.writeStartObject()
                insets?.writeTo(generator)
                generator.writeEndObject()
            }

            generator.writeFieldName("type")
            type.serialize(generator)

            generator.writeFieldName("fallbackAspectRatio")
            generator.writeNumber(fallbackAspectRatio)
        }
    }

    /**
     * Initialize the web view content with a fixed aspect ratio
     */
    public data class AspectRatio(

        override val insets: RectMargins? = null,

        /**
         * The fixed aspect ratio of the display area.
         */
        val aspectRatio: Double = 0.66666666666,

        ) : ContentDisplayAreaOptions {

        override val type: ContentDisplayAreaType = ContentDisplayAreaType.ASPECT_RATIO

        public companion object {
            /**
             * Follows the same rules as CalculatedFromPublication.parse. An absent aspectRatio
             * gives 0.66666666666, while a JSON null gives 0.0 through asDouble.
             */
            public fun parse(node: ObjectNode): AspectRatio {
                val insetsNode = node.get("insets")
                val insets = if (insetsNode == null) {
                    null
                } else {
                    if (insetsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing RectMargins. Actual: $insetsNode")
                    }
                    RectMargins.parseRectMargins(insetsNode)
                }


                val aspectRatioNode = node.get("aspectRatio")
                val aspectRatio =
                    aspectRatioNode?.asDouble() ?: 0.66666666666

                return AspectRatio(insets, aspectRatio)
            }
        }

        /**
         * Writes insets only when they are set, then type, then aspectRatio, into an object the
         * caller has opened.
         */
        override fun serialize(generator: JsonGenerator) {
            insets?.let {
                generator.writeFieldName("insets")
                generator.writeStartObject()
                insets?.writeTo(generator)
                generator.writeEndObject()
            }

            generator.writeFieldName("type")
            type.serialize(generator)

            generator.writeFieldName("aspectRatio")
            generator.writeNumber(aspectRatio)
        }
    }

    /**
     * Assign all available surface area to the WebView content.
     */
    public data class Fill(
        override val insets: RectMargins? = null
    ) : ContentDisplayAreaOptions {

        override val type: ContentDisplayAreaType = ContentDisplayAreaType.FILL

        public companion object {
            /**
             * Reads only insets; a missing field gives null, and a non-object value throws an
             * IOException.
             */
            public fun parse(node: ObjectNode): Fill {
                val insetsNode = node.get("insets")
                val insets = if (insetsNode == null) {
                    null
                } else {
                    if (insetsNode !is ObjectNode) {
                        throw IOException(
                            "JsonParser: Expected an object when parsing RectMargins. Actual: $insetsNode"
                        )
                    }
                    RectMargins.parseRectMargins(insetsNode)
                }

                return Fill(insets)
            }
        }

        /**
         * Unlike the other variants, it writes no aspect ratio field.
         */
        override fun serialize(generator: JsonGenerator) {
            insets?.let {
                generator.writeFieldName("insets")
                generator.writeStartObject()
                insets?.writeTo(generator)
                generator.writeEndObject()
            }

            generator.writeFieldName("type")
            type.serialize(generator)
        }
    }
}
