/*
 * Defines each command a native audio player receives as a subclass that names its type and
 * carries playerId plus at most one value. serialize calls super first, so type and playerId come
 * before the value. parse reads the same fields back by name and throws IOException naming the
 * subclass when a field is missing. Play and Pause write nothing beyond the player.
 */
package com.telnetro.nativebridge.message.nativeaudioplayer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import java.io.IOException

/**
 * Commands the engine sends to a native audio player; every one names its player.
 * serialize writes fields only, after the base's "type".
 */
sealed class NativeAudioPlayerIncomingNotification(type: String, val playerId: Int) : NativeBridgeMessage(type) {
    /**
     * A seek on player 2 to 1500 ms writes
     * "type":"INativeAudioPlayerSeekNotification","playerId":2,"positionMs":1500 between braces
     * that the caller writes.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("playerId")
        generator.writeNumber(playerId)
    }

    class Play(playerId: Int) :
        NativeAudioPlayerIncomingNotification("INativeAudioPlayerPlayNotification", playerId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Play(
                node.required("playerId", "Play").asInt(),
            )
        }
    }

    class Pause(playerId: Int) :
        NativeAudioPlayerIncomingNotification("INativeAudioPlayerPauseNotification", playerId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Pause(
                node.required("playerId", "Pause").asInt(),
            )
        }
    }

    class Seek(playerId: Int, val positionMs: Int) :
        NativeAudioPlayerIncomingNotification("INativeAudioPlayerSeekNotification", playerId) {
        /**
         * positionMs is an Int, so a position is always written as whole milliseconds.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("positionMs")
            generator.writeNumber(positionMs)
        }

        companion object {
            /**
             * asInt truncates a fractional position, so 1500.7 reads as 1500, and a null position
             * reads as 0.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Seek(
                node.required("playerId", "Seek").asInt(),
                node.required("positionMs", "Seek").asInt(),
            )
        }
    }

    class SetMuted(playerId: Int, val muted: Boolean) :
        NativeAudioPlayerIncomingNotification("INativeAudioPlayerSetMutedNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("muted")
            generator.writeBoolean(muted)
        }

        companion object {
            /**
             * asBoolean does not throw on a value of another type, and a null muted reads as
             * false.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = SetMuted(
                node.required("playerId", "SetMuted").asInt(),
                node.required("muted", "SetMuted").asBoolean(),
            )
        }
    }

    class SetPlaybackRate(playerId: Int, val playbackRate: Double) :
        NativeAudioPlayerIncomingNotification("INativeAudioPlayerSetPlaybackRateNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playbackRate")
            // The rate is written as a JSON floating-point number, for example 1.5.
            generator.writeNumber(playbackRate)
        }

        companion object {
            /**
             * asDouble also accepts an integer, so a rate of 2 reads as 2.0, and a null rate reads
             * as 0.0.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = SetPlaybackRate(
                node.required("playerId", "SetPlaybackRate").asInt(),
                node.required("playbackRate", "SetPlaybackRate").asDouble(),
            )
        }
    }

    class SetVolume(playerId: Int, val volume: Double) :
        NativeAudioPlayerIncomingNotification("INativeAudioPlayerSetVolumeNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("volume")
            generator.writeNumber(volume)
        }

        companion object {
            /**
             * The volume passes through unchanged in both directions. As with playbackRate, an
             * integer value reads as a double.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = SetVolume(
                node.required("playerId", "SetVolume").asInt(),
                node.required("volume", "SetVolume").asDouble(),
            )
        }
    }
}
