/*
 * Builds and reads back the JSON form of the text-to-speech commands the engine sends to a
 * synthesizer of the app. Each nested class calls the base serialize first, which writes
 * synthesizerId, and then writes any fields of its own. Its companion parse reads the same keys
 * back through required and requiredObject, passing the class name. Play, Pause, ClearAndPause and
 * Destroy carry nothing but the id and rely on the base serialize alone. Names such as Play, Pause
 * and SetMuted also exist in SyncMediaOutgoingNotification, so the outer class has to qualify them
 * when both packages are in use.
 */
package com.telnetro.nativebridge.message.tts

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import com.telnetro.nativebridge.message.requiredObject
import com.telnetro.nativebridge.message.writeNested
import com.telnetro.readingsystem.base.TtsUtteranceData
import java.io.IOException

/**
 * Commands the engine sends to a text-to-speech synthesizer of the app; every one names the
 * synthesizer by the id the TTS channel registered it under.
 * serialize writes fields only, after the base's "type".
 */
sealed class TtsIncomingNotification(type: String, val synthesizerId: Int) : NativeBridgeMessage(type) {
    /**
     * Every subclass with fields calls this first, so synthesizerId always comes before the
     * subclass fields in the JSON.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("synthesizerId")
        generator.writeNumber(synthesizerId)
    }

    /**
     * The utterance is nested under the key utterance through writeNested. On the way back it must
     * be a JSON object, named TtsUtteranceData for requiredObject.
     */
    class AddUtterance(synthesizerId: Int, val utterance: TtsUtteranceData) :
        TtsIncomingNotification("ITtsAddUtteranceNotification", synthesizerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("utterance") { utterance.serialize(generator) }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = AddUtterance(
                node.required("synthesizerId", "AddUtterance").asInt(),
                TtsUtteranceData.parse(node.requiredObject("utterance", "AddUtterance", "TtsUtteranceData")),
            )
        }
    }

    /**
     * There is no serialize override: the message is type plus synthesizerId. The same holds for
     * Pause, ClearAndPause and Destroy below.
     */
    class Play(synthesizerId: Int) :
        TtsIncomingNotification("ITtsPlayNotification", synthesizerId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Play(
                node.required("synthesizerId", "Play").asInt(),
            )
        }
    }

    class Pause(synthesizerId: Int) :
        TtsIncomingNotification("ITtsPauseNotification", synthesizerId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Pause(
                node.required("synthesizerId", "Pause").asInt(),
            )
        }
    }

    class ClearAndPause(synthesizerId: Int) :
        TtsIncomingNotification("ITtsClearAndPauseNotification", synthesizerId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = ClearAndPause(
                node.required("synthesizerId", "ClearAndPause").asInt(),
            )
        }
    }

    class Destroy(synthesizerId: Int) :
        TtsIncomingNotification("ITtsDestroyNotification", synthesizerId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Destroy(
                node.required("synthesizerId", "Destroy").asInt(),
            )
        }
    }

    /**
     * muted is read with asBoolean, so a boolean node passes through and a text node reading true
     * also counts as true.
     */
    class SetMuted(synthesizerId: Int, val muted: Boolean) :
        TtsIncomingNotification("ITtsSetMutedNotification", synthesizerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("muted")
            generator.writeBoolean(muted)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = SetMuted(
                node.required("synthesizerId", "SetMuted").asInt(),
                node.required("muted", "SetMuted").asBoolean(),
            )
        }
    }

    /**
     * playbackRate is not range-checked. asDouble widens integer nodes, so 1 reads back as 1.0.
     */
    class SetPlaybackRate(synthesizerId: Int, val playbackRate: Double) :
        TtsIncomingNotification("ITtsSetPlaybackRateNotification", synthesizerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playbackRate")
            generator.writeNumber(playbackRate)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = SetPlaybackRate(
                node.required("synthesizerId", "SetPlaybackRate").asInt(),
                node.required("playbackRate", "SetPlaybackRate").asDouble(),
            )
        }
    }

    /**
     * volume is written and read like playbackRate, as an unchecked Double.
     */
    class SetVolume(synthesizerId: Int, val volume: Double) :
        TtsIncomingNotification("ITtsSetVolumeNotification", synthesizerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("volume")
            generator.writeNumber(volume)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = SetVolume(
                node.required("synthesizerId", "SetVolume").asInt(),
                node.required("volume", "SetVolume").asDouble(),
            )
        }
    }
}
