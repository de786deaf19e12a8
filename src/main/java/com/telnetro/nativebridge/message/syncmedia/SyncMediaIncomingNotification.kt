/*
 * Models the events a sync media player in the engine reports to the app, with one sealed subclass
 * per event type. The base holds playerId and writes it after the base fields. Nine subclasses
 * also carry an event object, which their serialize nests under "event"; the other five add
 * nothing and reuse the base output. Each companion parse reads playerId. The event-carrying
 * subclasses then fetch "event" through requiredObject, with the field, owner and expected type
 * names, and hand it to that data type's parse.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import com.telnetro.nativebridge.message.requiredObject
import com.telnetro.nativebridge.message.writeNested
import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import java.io.IOException

/**
 * Events a sync media player of the engine reports to the app; each names its player, and the
 * events that carry data hold it under "event". serialize writes fields only, after "type".
 */
sealed class SyncMediaIncomingNotification(type: String, val playerId: Int) : NativeBridgeMessage(type) {
    /**
     * Event subclasses reach this through their super call, and the others inherit it unchanged,
     * so type and playerId come before any event. Leaving the super call out of a subclass would
     * drop both.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("playerId")
        generator.writeNumber(playerId)
    }

    /**
     * Writes playerId first through super, then the error data as a nested event object whose
     * fields SyncMediaErrorEngineEventData.serialize writes.
     */
    class Error(playerId: Int, val event: SyncMediaErrorEngineEventData) : SyncMediaIncomingNotification("ISyncMediaErrorNotification", playerId) {
        /**
         * For player 3, the output runs type, then "playerId": 3, then "event": {...} holding the
         * error data's fields.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("event") { event.serialize(generator) }
        }

        companion object {
            /**
             * Reads playerId and the event object through the required helpers, naming Error as
             * the owner.
             */
            fun parse(node: ObjectNode) = Error(
                node.required("playerId", "Error").asInt(),
                SyncMediaErrorEngineEventData.parse(node.requiredObject("event", "Error", "SyncMediaErrorEngineEventData")),
            )
        }
    }

    /**
     * Carries no event data, so its output is only the base fields and playerId. The same holds
     * for PlayEvent, RangeEndReached, RangeRemoved and Ready.
     */
    class PausedEvent(playerId: Int) : SyncMediaIncomingNotification("ISyncMediaPausedEventNotification", playerId) {
        companion object {
            /**
             * parse needs only playerId; any other field in the object is ignored.
             */
            fun parse(node: ObjectNode) = PausedEvent(node.required("playerId", "PausedEvent").asInt())
        }
    }

    /**
     * Same shape as PausedEvent; only the type name differs.
     */
    class PlayEvent(playerId: Int) : SyncMediaIncomingNotification("ISyncMediaPlayEventNotification", playerId) {
        companion object {
            fun parse(node: ObjectNode) = PlayEvent(node.required("playerId", "PlayEvent").asInt())
        }
    }

    class RangeEndReached(playerId: Int) : SyncMediaIncomingNotification("ISyncMediaRangeEndReachedNotification", playerId) {
        companion object {
            fun parse(node: ObjectNode) = RangeEndReached(node.required("playerId", "RangeEndReached").asInt())
        }
    }

    /**
     * Payload-free like RangeEndReached; only the type name tells them apart.
     */
    class RangeRemoved(playerId: Int) : SyncMediaIncomingNotification("ISyncMediaRangeRemovedNotification", playerId) {
        companion object {
            fun parse(node: ObjectNode) = RangeRemoved(node.required("playerId", "RangeRemoved").asInt())
        }
    }

    /**
     * Nests a SyncMediaReaderViewSynchronizationStateData under event, written after playerId.
     */
    class ReaderViewSynchronizationStateChanged(playerId: Int, val event: SyncMediaReaderViewSynchronizationStateData) : SyncMediaIncomingNotification("ISyncMediaReaderViewSynchronizationStateChangedNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("event") { event.serialize(generator) }
        }

        companion object {
            fun parse(node: ObjectNode) = ReaderViewSynchronizationStateChanged(
                node.required("playerId", "ReaderViewSynchronizationStateChanged").asInt(),
                SyncMediaReaderViewSynchronizationStateData.parse(node.requiredObject("event", "ReaderViewSynchronizationStateChanged", "SyncMediaReaderViewSynchronizationStateData")),
            )
        }
    }

    /**
     * Another payload-free event; parse reads playerId alone.
     */
    class Ready(playerId: Int) : SyncMediaIncomingNotification("ISyncMediaReadyNotification", playerId) {
        companion object {
            fun parse(node: ObjectNode) = Ready(node.required("playerId", "Ready").asInt())
        }
    }

    /**
     * Seeked, Seeking and SegmentFinished all carry SyncMediaEngineEventData, so their JSON
     * differs only in the type name.
     */
    class Seeked(playerId: Int, val event: SyncMediaEngineEventData) : SyncMediaIncomingNotification("ISyncMediaSeekedNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("event") { event.serialize(generator) }
        }

        companion object {
            /**
             * Passes Seeked as the owner name, which is all that sets this parse apart from those
             * of Seeking and SegmentFinished.
             */
            fun parse(node: ObjectNode) = Seeked(
                node.required("playerId", "Seeked").asInt(),
                SyncMediaEngineEventData.parse(node.requiredObject("event", "Seeked", "SyncMediaEngineEventData")),
            )
        }
    }

    /**
     * Same event type as Seeked; the two are told apart only by type name.
     */
    class Seeking(playerId: Int, val event: SyncMediaEngineEventData) : SyncMediaIncomingNotification("ISyncMediaSeekingNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("event") { event.serialize(generator) }
        }

        companion object {
            /**
             * Reads playerId, then the event object, passing Seeking as the owner name.
             */
            fun parse(node: ObjectNode) = Seeking(
                node.required("playerId", "Seeking").asInt(),
                SyncMediaEngineEventData.parse(node.requiredObject("event", "Seeking", "SyncMediaEngineEventData")),
            )
        }
    }

    /**
     * Nests SyncMediaSegmentActiveEngineEventData under event, after playerId.
     */
    class SegmentActive(playerId: Int, val event: SyncMediaSegmentActiveEngineEventData) : SyncMediaIncomingNotification("ISyncMediaSegmentActiveNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("event") { event.serialize(generator) }
        }

        companion object {
            fun parse(node: ObjectNode) = SegmentActive(
                node.required("playerId", "SegmentActive").asInt(),
                SyncMediaSegmentActiveEngineEventData.parse(node.requiredObject("event", "SegmentActive", "SyncMediaSegmentActiveEngineEventData")),
            )
        }
    }

    /**
     * Nests SyncMediaSegmentDurationChangedEngineEventData the same way.
     */
    class SegmentDurationChanged(playerId: Int, val event: SyncMediaSegmentDurationChangedEngineEventData) : SyncMediaIncomingNotification("ISyncMediaSegmentDurationChangedNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("event") { event.serialize(generator) }
        }

        companion object {
            /**
             * The owner name here is SegmentDurationChanged, and the expected type name matches
             * the data class that parse calls.
             */
            fun parse(node: ObjectNode) = SegmentDurationChanged(
                node.required("playerId", "SegmentDurationChanged").asInt(),
                SyncMediaSegmentDurationChangedEngineEventData.parse(node.requiredObject("event", "SegmentDurationChanged", "SyncMediaSegmentDurationChangedEngineEventData")),
            )
        }
    }

    /**
     * Third user of SyncMediaEngineEventData, with the same output shape as Seeked and Seeking.
     */
    class SegmentFinished(playerId: Int, val event: SyncMediaEngineEventData) : SyncMediaIncomingNotification("ISyncMediaSegmentFinishedNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("event") { event.serialize(generator) }
        }

        companion object {
            fun parse(node: ObjectNode) = SegmentFinished(
                node.required("playerId", "SegmentFinished").asInt(),
                SyncMediaEngineEventData.parse(node.requiredObject("event", "SegmentFinished", "SyncMediaEngineEventData")),
            )
        }
    }

    /**
     * Nests SyncMediaTimelinePositionData under event; parse reads playerId before the event
     * object.
     */
    class TimelinePositionChanged(playerId: Int, val event: SyncMediaTimelinePositionData) : SyncMediaIncomingNotification("ISyncMediaTimelinePositionChangedNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("event") { event.serialize(generator) }
        }

        companion object {
            fun parse(node: ObjectNode) = TimelinePositionChanged(
                node.required("playerId", "TimelinePositionChanged").asInt(),
                SyncMediaTimelinePositionData.parse(node.requiredObject("event", "TimelinePositionChanged", "SyncMediaTimelinePositionData")),
            )
        }
    }

    /**
     * Nests SyncMediaWaitingEngineEventData. Like each event-carrying subclass here, its serialize
     * adds only the nested event after the base output.
     */
    class Waiting(playerId: Int, val event: SyncMediaWaitingEngineEventData) : SyncMediaIncomingNotification("ISyncMediaWaitingNotification", playerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("event") { event.serialize(generator) }
        }

        /**
         * parse follows the same two-step read as the others: playerId first, then the event
         * object, handed to SyncMediaWaitingEngineEventData.parse.
         */
        companion object {
            fun parse(node: ObjectNode) = Waiting(
                node.required("playerId", "Waiting").asInt(),
                SyncMediaWaitingEngineEventData.parse(node.requiredObject("event", "Waiting", "SyncMediaWaitingEngineEventData")),
            )
        }
    }
}
