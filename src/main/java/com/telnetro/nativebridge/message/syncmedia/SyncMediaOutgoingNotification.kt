/*
 * Builds and reads back the JSON form of the commands the app sends to an engine sync media
 * player. Each nested class holds one command's values. Its serialize first calls the base
 * serialize, which writes playerId, and then appends its own fields in constructor order. Each
 * companion parse rebuilds the command from an ObjectNode through the required, requiredObject and
 * asObjectOf helpers, passing the class name and, for objects, the nested type name. Nested
 * options and positions go out through writeNested with their own serialize and come back through
 * their own parse, so each such pair has to stay in step.
 */
package com.telnetro.nativebridge.message.syncmedia

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.asObjectOf
import com.telnetro.nativebridge.message.required
import com.telnetro.nativebridge.message.requiredObject
import com.telnetro.nativebridge.message.writeNested
import com.telnetro.readingsystem.base.SyncMediaManagedReaderViewSynchronizationOptions
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeOptions
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import java.io.IOException

/**
 * Notifications the app sends to a sync media player of the engine; every one names its player.
 * serialize writes fields only, after the base's "type".
 */
sealed class SyncMediaOutgoingNotification(type: String, val playerId: Int) : NativeBridgeMessage(type) {
    /**
     * Every subclass override calls this before writing its own fields, so the JSON order is the
     * base output, then playerId, then the subclass fields. RemovePlaybackRange has no override
     * and is written by this method alone.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("playerId")
        generator.writeNumber(playerId)
    }

    /**
     * parse reads muted with Jackson's asBoolean, so a boolean node passes through, a text node
     * reading true also gives true, and most other text gives false.
     */
    class SetMuted(playerId: Int, val muted: Boolean) : SyncMediaOutgoingNotification("ISyncMediaSetMutedNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("muted")
            generator.writeBoolean(muted)
        }

        companion object {
            fun parse(node: ObjectNode) = SetMuted(
                node.required("playerId", "SetMuted").asInt(),
                node.required("muted", "SetMuted").asBoolean(),
            )
        }
    }

    /**
     * options must arrive as a JSON object. parse asks requiredObject for it under the type name
     * SyncMediaManagedReaderViewSynchronizationOptions before handing it to that type's parse.
     */
    class SetManagedReaderViewSynchronizationOptions(
        playerId: Int,
        val options: SyncMediaManagedReaderViewSynchronizationOptions,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetManagedReaderViewSynchronizationOptionsNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("options") { options.serialize(generator) }
        }

        companion object {
            fun parse(node: ObjectNode) = SetManagedReaderViewSynchronizationOptions(
                node.required("playerId", "SetManagedReaderViewSynchronizationOptions").asInt(),
                SyncMediaManagedReaderViewSynchronizationOptions.parse(
                    node.requiredObject("options", "SetManagedReaderViewSynchronizationOptions", "SyncMediaManagedReaderViewSynchronizationOptions")
                ),
            )
        }
    }

    /**
     * waitBehavior is read with plain required, not requiredObject, so its parse receives whatever
     * JSON value is stored under the key.
     */
    class SetReaderViewSynchronizationWaitBehavior(
        playerId: Int,
        val waitBehavior: SyncMediaReaderViewSynchronizationWaitBehavior,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetReaderViewSynchronizationWaitBehaviorNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("waitBehavior")
            // No writeNested here: the field name is already written, and Jackson then expects
            // exactly one value, so waitBehavior.serialize has to emit a complete value by itself.
            waitBehavior.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode) = SetReaderViewSynchronizationWaitBehavior(
                node.required("playerId", "SetReaderViewSynchronizationWaitBehavior").asInt(),
                SyncMediaReaderViewSynchronizationWaitBehavior.parse(node.required("waitBehavior", "SetReaderViewSynchronizationWaitBehavior")),
            )
        }
    }

    /**
     * No range check is made on playbackRate. asDouble widens an integer node, so a wire value of
     * 2 reads back as 2.0.
     */
    class SetPlaybackRate(playerId: Int, val playbackRate: Double) : SyncMediaOutgoingNotification("ISyncMediaSetPlaybackRateNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playbackRate")
            generator.writeNumber(playbackRate)
        }

        companion object {
            fun parse(node: ObjectNode) = SetPlaybackRate(
                node.required("playerId", "SetPlaybackRate").asInt(),
                node.required("playbackRate", "SetPlaybackRate").asDouble(),
            )
        }
    }

    /**
     * volume is passed through unchecked in both directions, like playbackRate.
     */
    class SetVolume(playerId: Int, val volume: Double) : SyncMediaOutgoingNotification("ISyncMediaSetVolumeNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("volume")
            generator.writeNumber(volume)
        }

        companion object {
            fun parse(node: ObjectNode) = SetVolume(
                node.required("playerId", "SetVolume").asInt(),
                node.required("volume", "SetVolume").asDouble(),
            )
        }
    }

    /** sequence numbers play and pause requests, so the engine can order them. */
    class Play(playerId: Int, val sequence: Int) : SyncMediaOutgoingNotification("ISyncMediaPlayNotification", playerId) {
        /**
         * The field is written under the key sequence, and Pause uses the same key, so on the wire
         * the two differ only by type.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("sequence")
            generator.writeNumber(sequence)
        }

        companion object {
            fun parse(node: ObjectNode) = Play(
                node.required("playerId", "Play").asInt(),
                node.required("sequence", "Play").asInt(),
            )
        }
    }

    class Pause(playerId: Int, val sequence: Int) : SyncMediaOutgoingNotification("ISyncMediaPauseNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("sequence")
            generator.writeNumber(sequence)
        }

        companion object {
            fun parse(node: ObjectNode) = Pause(
                node.required("playerId", "Pause").asInt(),
                node.required("sequence", "Pause").asInt(),
            )
        }
    }

    /**
     * approximateTimeMs is an Int. On a fractional wire value asInt truncates, so 1500.9 reads
     * back as 1500.
     */
    class SeekToApproximateElapsedTime(playerId: Int, val approximateTimeMs: Int) :
        SyncMediaOutgoingNotification("ISyncMediaSeekToApproximateElapsedTimeNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("approximateTimeMs")
            generator.writeNumber(approximateTimeMs)
        }

        companion object {
            fun parse(node: ObjectNode) = SeekToApproximateElapsedTime(
                node.required("playerId", "SeekToApproximateElapsedTime").asInt(),
                node.required("approximateTimeMs", "SeekToApproximateElapsedTime").asInt(),
            )
        }
    }

    /**
     * wrap is written and read exactly like SeekToPreviousSegment's, so only the type tells the
     * two apart.
     */
    class SeekToNextSegment(playerId: Int, val wrap: Boolean) : SyncMediaOutgoingNotification("ISyncMediaSeekToNextSegmentNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("wrap")
            generator.writeBoolean(wrap)
        }

        companion object {
            fun parse(node: ObjectNode) = SeekToNextSegment(
                node.required("playerId", "SeekToNextSegment").asInt(),
                node.required("wrap", "SeekToNextSegment").asBoolean(),
            )
        }
    }

    class SeekToPreviousSegment(playerId: Int, val wrap: Boolean) : SyncMediaOutgoingNotification("ISyncMediaSeekToPreviousSegmentNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("wrap")
            generator.writeBoolean(wrap)
        }

        companion object {
            fun parse(node: ObjectNode) = SeekToPreviousSegment(
                node.required("playerId", "SeekToPreviousSegment").asInt(),
                node.required("wrap", "SeekToPreviousSegment").asBoolean(),
            )
        }
    }

    /**
     * timelinePosition must be a JSON object. It is checked through requiredObject and then parsed
     * by SyncMediaTimelinePositionData.
     */
    class SeekToTimelinePosition(playerId: Int, val timelinePosition: SyncMediaTimelinePositionData) :
        SyncMediaOutgoingNotification("ISyncMediaSeekToTimelinePositionNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("timelinePosition") { timelinePosition.serialize(generator) }
        }

        companion object {
            fun parse(node: ObjectNode) = SeekToTimelinePosition(
                node.required("playerId", "SeekToTimelinePosition").asInt(),
                SyncMediaTimelinePositionData.parse(
                    node.requiredObject("timelinePosition", "SeekToTimelinePosition", "SyncMediaTimelinePositionData")
                ),
            )
        }
    }

    /**
     * range and options are written in that order, each through writeNested. parse requires both
     * as objects, so neither one can be omitted.
     */
    class SetPlaybackRange(
        playerId: Int,
        val range: SyncMediaTimelineRangeData,
        val options: SyncMediaPlaybackRangeOptions,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetPlaybackRangeNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("range") { range.serialize(generator) }
            generator.writeNested("options") { options.serialize(generator) }
        }

        companion object {
            fun parse(node: ObjectNode) = SetPlaybackRange(
                node.required("playerId", "SetPlaybackRange").asInt(),
                SyncMediaTimelineRangeData.parse(node.requiredObject("range", "SetPlaybackRange", "SyncMediaTimelineRangeData")),
                SyncMediaPlaybackRangeOptions.parse(node.requiredObject("options", "SetPlaybackRange", "SyncMediaPlaybackRangeOptions")),
            )
        }
    }

    /**
     * There are no fields beyond playerId and no serialize override, so the message is the base
     * output alone.
     */
    class RemovePlaybackRange(playerId: Int) : SyncMediaOutgoingNotification("ISyncMediaRemovePlaybackRangeNotification", playerId) {
        companion object {
            fun parse(node: ObjectNode) = RemovePlaybackRange(node.required("playerId", "RemovePlaybackRange").asInt())
        }
    }

    /** timelinePosition and relatedLocator are left out of the JSON when null. */
    class AttemptReaderViewSynchronization(
        playerId: Int,
        val method: SyncMediaReaderViewSynchronizationMethod,
        val timelinePosition: SyncMediaTimelinePositionData?,
        val relatedLocator: SimpleLocatorData?,
    ) : SyncMediaOutgoingNotification("ISyncMediaAttemptReaderViewSynchronizationNotification", playerId) {
        /**
         * method follows the same pattern as waitBehavior: a bare field name followed by the
         * value's own serialize. The two nullable fields are written only when present.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("method")
            method.serialize(generator)
            timelinePosition?.let { position -> generator.writeNested("timelinePosition") { position.serialize(generator) } }
            // The locator is written with writeJson and read with SimpleLocatorData.fromJson, not
            // serialize and parse as the other nested values are.
            relatedLocator?.let { locator -> generator.writeNested("relatedLocator") { locator.writeJson(generator) } }
        }

        companion object {
            /**
             * Only a missing key yields null for the optional fields. Jackson returns a NullNode
             * for an explicit JSON null, and that node is passed on to asObjectOf.
             */
            fun parse(node: ObjectNode) = AttemptReaderViewSynchronization(
                node.required("playerId", "AttemptReaderViewSynchronization").asInt(),
                SyncMediaReaderViewSynchronizationMethod.parse(node.required("method", "AttemptReaderViewSynchronization")),
                node.get("timelinePosition")?.let { SyncMediaTimelinePositionData.parse(it.asObjectOf("SyncMediaTimelinePositionData")) },
                node.get("relatedLocator")?.let { SimpleLocatorData.fromJson(it.asObjectOf("SimpleLocatorData")) },
            )
        }
    }
}
