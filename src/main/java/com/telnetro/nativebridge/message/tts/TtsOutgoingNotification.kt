/*
 * Builds and reads back the JSON form of the events a text-to-speech synthesizer reports for one
 * of its utterances. The base serialize writes synthesizerId and then utteranceId, and each
 * subclass calls it before adding its own fields. Each companion parse reads every key back
 * through required with the class name, so a message always carries both ids. OnUtteranceEnd and
 * OnUtterancePaused have no fields of their own and are written by the base alone.
 */
package com.telnetro.nativebridge.message.tts

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import java.io.IOException

/**
 * Events a text-to-speech synthesizer of the app reports to the engine; every one names the
 * synthesizer and the utterance.
 * serialize writes fields only, after the base's "type".
 */
sealed class TtsOutgoingNotification(type: String, val synthesizerId: Int, val utteranceId: Int) : NativeBridgeMessage(type) {
    /**
     * Field order on the wire is synthesizerId, then utteranceId, then the subclass fields,
     * because every override calls this first.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("synthesizerId")
        generator.writeNumber(synthesizerId)
        generator.writeFieldName("utteranceId")
        generator.writeNumber(utteranceId)
    }

    /**
     * charIndex and charLength are plain Ints with no range check. Both are written after the two
     * ids in that order, and asInt truncates a fractional wire value, so 3.7 reads back as 3.
     */
    class OnUtteranceBoundary(synthesizerId: Int, utteranceId: Int, val charIndex: Int, val charLength: Int) :
        TtsOutgoingNotification("ITtsOnUtteranceBoundaryNotification", synthesizerId, utteranceId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("charIndex")
            generator.writeNumber(charIndex)
            generator.writeFieldName("charLength")
            generator.writeNumber(charLength)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = OnUtteranceBoundary(
                node.required("synthesizerId", "OnUtteranceBoundary").asInt(),
                node.required("utteranceId", "OnUtteranceBoundary").asInt(),
                node.required("charIndex", "OnUtteranceBoundary").asInt(),
                node.required("charLength", "OnUtteranceBoundary").asInt(),
            )
        }
    }

    /**
     * There is no serialize override, so the message is the type plus the two ids.
     */
    class OnUtteranceEnd(synthesizerId: Int, utteranceId: Int) :
        TtsOutgoingNotification("ITtsOnUtteranceEndNotification", synthesizerId, utteranceId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = OnUtteranceEnd(
                node.required("synthesizerId", "OnUtteranceEnd").asInt(),
                node.required("utteranceId", "OnUtteranceEnd").asInt(),
            )
        }
    }

    /**
     * Like OnUtteranceEnd, this message carries only the two ids and is told apart from it by type
     * alone.
     */
    class OnUtterancePaused(synthesizerId: Int, utteranceId: Int) :
        TtsOutgoingNotification("ITtsOnUtterancePausedNotification", synthesizerId, utteranceId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = OnUtterancePaused(
                node.required("synthesizerId", "OnUtterancePaused").asInt(),
                node.required("utteranceId", "OnUtterancePaused").asInt(),
            )
        }
    }

    /**
     * message is written as a JSON string. parse uses asText, so a numeric node such as 42 arrives
     * as the text 42.
     */
    class OnUtteranceError(synthesizerId: Int, utteranceId: Int, val message: String) :
        TtsOutgoingNotification("ITtsOnUtteranceErrorNotification", synthesizerId, utteranceId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("message")
            generator.writeString(message)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = OnUtteranceError(
                node.required("synthesizerId", "OnUtteranceError").asInt(),
                node.required("utteranceId", "OnUtteranceError").asInt(),
                node.required("message", "OnUtteranceError").asText(),
            )
        }
    }
}
