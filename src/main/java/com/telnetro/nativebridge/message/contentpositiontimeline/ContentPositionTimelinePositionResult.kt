/*
 * Models the outcome of a position lookup as either a success carrying an integer or an error
 * carrying an error type and a message. Each variant is tagged with a fixed "type" string.
 * serialize writes the tag first and then the payload as fields of an object the caller has
 * already opened. Each companion parse rebuilds its variant from an ObjectNode.
 */
package com.telnetro.nativebridge.message.contentpositiontimeline

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed interface ContentPositionTimelinePositionResult {
    val type: String
    data class Success(val result: Int): ContentPositionTimelinePositionResult {
        override val type: String = "success"

        override fun serialize(generator: JsonGenerator) {
            generator.writeFieldName("type")
            generator.writeString(this.type)
            generator.writeFieldName("result")
            generator.writeNumber(this.result)
        }

        companion object {
            /**
             * parse never reads "type", so the caller must pick Success or Error from that field
             * before calling it. A non-numeric "result" becomes 0 through asInt instead of
             * failing.
             */
            fun parse(node: ObjectNode): Success {
                var result: Int

                (node.get("result") ?: throw IOException("JsonParser: Property missing when parsing Success: 'result'")).apply {
                    result = this.asInt()
                }

                return Success(result)
            }
        }

    }

    data class Error(val errorType: String, val errorMessage: String): ContentPositionTimelinePositionResult {
        override val type: String = "error"

        override fun serialize(generator: JsonGenerator) {
            generator.writeFieldName("type")
            generator.writeString(this.type)
            generator.writeFieldName("errorType")
            generator.writeString(this.errorType)
            generator.writeFieldName("errorMessage")
            generator.writeString(this.errorMessage)
        }

        companion object {
            fun parse(node: ObjectNode): Error {
                var errorType: String

                (node.get("errorType") ?: throw IOException("JsonParser: Property missing when parsing Error: 'errorType'")).apply {
                    // asText does not require a JSON string: a number such as 5 is read as "5". A
                    // missing key still throws IOException.
                    errorType = this.asText()
                }

                var errorMessage: String

                (node.get("errorMessage") ?: throw IOException("JsonParser: Property missing when parsing Error: 'errorMessage'")).apply {
                    errorMessage = this.asText()
                }

                return Error(errorType, errorMessage)
            }
        }

    }

    fun serialize(generator: JsonGenerator)
}
