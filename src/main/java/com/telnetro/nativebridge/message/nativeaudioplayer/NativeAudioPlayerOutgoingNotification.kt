/*
 * Sealed hierarchy of the JSON notifications a native audio player sends, each a small value class
 * that can write itself to a Jackson generator and be rebuilt from a parsed ObjectNode.
 * Serialization chains through super: the base message writes its type, this class appends
 * playerId, and each subclass appends its own fields after that. Every parse reads the same field
 * names its serialize writes, so a notification survives a round trip. Ready, Waiting and
 * RuntimePaused carry only the player id, while the other three add a duration, a position, or
 * error details.
 */
package com.telnetro.nativebridge.message.nativeaudioplayer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import java.io.IOException

/**
 * Events a native audio player reports to the engine; every one names its player.
 * serialize writes fields only, after the base's "type".
 */
sealed class NativeAudioPlayerOutgoingNotification(type: String, val playerId: Int) : NativeBridgeMessage(type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Calling super first keeps type ahead of playerId in the output. The caller must already
        // have opened the JSON object, because Jackson rejects writeFieldName outside one.
        super.serialize(generator)
        generator.writeFieldName("playerId")
        generator.writeNumber(playerId)
    }

    class Ready(playerId: Int) :
        NativeAudioPlayerOutgoingNotification("INativeAudioPlayerReadyNotification", playerId) {
        companion object {
            /**
             * asInt converts numeric text and returns 0 for a value it cannot convert, so a
             * malformed playerId becomes player 0 rather than an error.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Ready(
                node.required("playerId", "Ready").asInt(),
            )
        }
    }

    class Waiting(playerId: Int) :
        NativeAudioPlayerOutgoingNotification("INativeAudioPlayerWaitingNotification", playerId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Waiting(
                node.required("playerId", "Waiting").asInt(),
            )
        }
    }

    class RuntimePaused(playerId: Int) :
        NativeAudioPlayerOutgoingNotification("INativeAudioPlayerRuntimePausedNotification", playerId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = RuntimePaused(
                node.required("playerId", "RuntimePaused").asInt(),
            )
        }
    }

    class DurationChanged(playerId: Int, val durationMs: Int) :
        NativeAudioPlayerOutgoingNotification("INativeAudioPlayerDurationChangedNotification", playerId) {
        /**
         * For playerId 3 and durationMs 90000 this adds "playerId":3,"durationMs":90000 after the
         * type field.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("durationMs")
            generator.writeNumber(durationMs)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = DurationChanged(
                node.required("playerId", "DurationChanged").asInt(),
                node.required("durationMs", "DurationChanged").asInt(),
            )
        }
    }

    class PositionChanged(playerId: Int, val positionMs: Int) :
        NativeAudioPlayerOutgoingNotification("INativeAudioPlayerPositionChangedNotification", playerId) {
        /**
         * positionMs is an Int of milliseconds, so the largest position it can carry is 2147483647
         * ms, about 596 hours.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("positionMs")
            generator.writeNumber(positionMs)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = PositionChanged(
                node.required("playerId", "PositionChanged").asInt(),
                node.required("positionMs", "PositionChanged").asInt(),
            )
        }
    }

    class Error(playerId: Int, val errorType: SyncMediaPlayerErrorType, val message: String, val fatal: Boolean) :
        NativeAudioPlayerOutgoingNotification("INativeAudioPlayerErrorNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("errorType")
            // SyncMediaPlayerErrorType writes the value for errorType itself, so it must write
            // exactly one JSON value before the next field name.
            errorType.serialize(generator)
            generator.writeFieldName("message")
            generator.writeString(message)
            generator.writeFieldName("fatal")
            generator.writeBoolean(fatal)
        }

        companion object {
            /**
             * errorType is handed to its own parse as a raw node. fatal goes through asBoolean,
             * which also reads a nonzero number or the text "true" as true.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Error(
                node.required("playerId", "Error").asInt(),
                SyncMediaPlayerErrorType.parse(node.required("errorType", "Error")),
                node.required("message", "Error").asText(),
                node.required("fatal", "Error").asBoolean(),
            )
        }
    }
}
