/*
 * Models page-count estimation as a closed set of two variants: a file-size variant and a
 * character-based variant that carries options. Each variant's `serialize` first writes a "type"
 * field through the type's own serializer, then any fields specific to that variant. Each variant
 * also has a matching `parse` that rebuilds it from an `ObjectNode`. Choosing which `parse` to
 * call from the type value is left to the caller.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed interface EpubPageCountEstimationAlgorithm {
    val type: EpubPageCountEstimationAlgorithmType
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator)

    /**
     * Has no state, so a single shared instance stands for every file-size selection.
     */
    object FileSize: EpubPageCountEstimationAlgorithm {
        override val type = EpubPageCountEstimationAlgorithmType.FILE_SIZE
        override fun toString() = "FileSize"
        // Any FileSize compares equal, and the constant hash code below keeps hashing consistent
        // with that.
        override fun equals(other: Any?) = this === other || other is FileSize
        override fun hashCode() = -163468796
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            generator.writeFieldName("type")
            type.serialize(generator)
        }

        // The node is ignored because there is nothing to read; the singleton is always returned.
        @Suppress("UNUSED_PARAMETER")
        fun parse(node: ObjectNode): FileSize {
            return this
        }
    }

    /**
     * An algorithm that estimates the page count based on the number of characters in the content.
     */
    data class Character(val options: EpubCharacterPageCountEstimationOptions = EpubCharacterPageCountEstimationOptions()): EpubPageCountEstimationAlgorithm {
        override val type = EpubPageCountEstimationAlgorithmType.CHARACTERS

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            generator.writeFieldName("type")
            type.serialize(generator)
            // The start and end object calls here supply the braces around the options value,
            // nested under "options".
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Character {
                val optionsNode = node.get("options")
                var options = EpubCharacterPageCountEstimationOptions()
                // A missing "options" field keeps the defaults. A JSON null is present but is not
                // an ObjectNode, so it throws.
                if (optionsNode != null) {
                    if (optionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubCharacterPageCountEstimationOptions. Actual: $optionsNode")
                    }
                    options = EpubCharacterPageCountEstimationOptions.parse(optionsNode)
                }

                return Character(options)
            }
        }
    }
}
