/*
 * Defines the notifications the view side sends over the native bridge, one subclass of a sealed
 * message type per notification kind, each tagged with a fixed type string handed to
 * NativeBridgeMessage. Each subclass pairs a companion parse, which reads a Jackson ObjectNode,
 * requires every property by name and throws IOException when one is missing or has the wrong
 * shape, with a serialize override that writes the same property names back through a streaming
 * JsonGenerator. Nested payloads are delegated to their own parse and serialize, and this code
 * opens and closes the JSON object around each one. serialize writes field names directly, so the
 * caller must already have the enclosing object open and must close it afterwards.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ActiveGestureTypeChangedEngineEventData
import com.telnetro.readingsystem.base.KeyboardEngineEventData
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.NavigationEndedEngineEventData
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.base.NavigationStartedEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimelineData
import com.telnetro.readingsystem.base.PageProgressionTimelineRangeData
import com.telnetro.readingsystem.base.PointerEngineEventData
import com.telnetro.readingsystem.base.PublicationMediaElementEngineEventData
import com.telnetro.readingsystem.base.ReaderViewEngineEventData
import com.telnetro.readingsystem.base.ReaderViewStateData
import com.telnetro.readingsystem.base.RendererScrollEngineEventData
import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import com.telnetro.readingsystem.base.SwipeNavigationGestureProgressEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Being sealed, every notification kind is declared in this file, so a when over a
 * ViewIncomingNotification can be exhaustive; the type string passed up is the only thing that
 * tells the kinds apart once they are written out.
 */
sealed class ViewIncomingNotification(type: String) : NativeBridgeMessage(type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Subclasses call this first, so whatever the base message writes always comes before each
        // subclass's own fields in the output.
        super.serialize(generator)
    }
    /**
     * Carries a single nested payload under the property name "event"; parse and serialize must
     * keep using that same key or a written message will no longer parse back.
     */
    class ActiveGestureTypeChanged(val event: ActiveGestureTypeChangedEngineEventData): ViewIncomingNotification("IViewActiveGestureTypeChangedNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ActiveGestureTypeChanged {
                // node.get returns null only when the key is absent, which the elvis turns into an
                // IOException; a key present with a JSON null value yields a NullNode instead and
                // is rejected by the object check on the next line.
                val eventNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChanged: 'event'")
                // Rejects arrays, numbers, strings and null before delegating, so the payload's
                // own parse always receives an ObjectNode; the message embeds the offending node's
                // text for diagnosis.
                if (eventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ActiveGestureTypeChangedEngineEventData. Actual: $eventNode")
                // Any IOException thrown while parsing the nested payload propagates unchanged out
                // of this parse.
                val event = ActiveGestureTypeChangedEngineEventData.parse(eventNode)
                return ActiveGestureTypeChanged(event)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The streaming generator needs the field name, then the object start, then the
            // payload's fields, then the object end, in exactly this order; the payload's
            // serialize writes only fields, which is why the braces are written here.
            generator.writeFieldName("event")
            generator.writeStartObject()
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Same shape as the other single-payload notifications: one ReaderViewEngineEventData stored
     * and written under "event".
     */
    class CopyEvent(val event: ReaderViewEngineEventData): ViewIncomingNotification("IViewCopyEventNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CopyEvent {
                // Missing "event" fails with an IOException naming CopyEvent, which tells apart
                // which notification failed when several share the "event" key.
                val eventNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing CopyEvent: 'event'")
                if (eventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ReaderViewEngineEventData. Actual: $eventNode")
                val event = ReaderViewEngineEventData.parse(eventNode)
                return CopyEvent(event)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("event")
            generator.writeStartObject()
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Wraps one KeyboardEngineEventData under "event"; parse and serialize mirror each other so a
     * serialized instance parses back to an equivalent one.
     */
    class KeyboardEngineEvent(val event: KeyboardEngineEventData): ViewIncomingNotification("IViewKeyboardEngineEventNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): KeyboardEngineEvent {
                val eventNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEvent: 'event'")
                if (eventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing KeyboardEngineEventData. Actual: $eventNode")
                val event = KeyboardEngineEventData.parse(eventNode)
                return KeyboardEngineEvent(event)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("event")
            generator.writeStartObject()
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Wraps one PublicationMediaElementEngineEventData under "event", using the same
     * required-object check and delegation as the other payload wrappers.
     */
    class MediaElementEvent(val event: PublicationMediaElementEngineEventData): ViewIncomingNotification("IViewMediaElementEventNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): MediaElementEvent {
                val eventNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing MediaElementEvent: 'event'")
                if (eventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing PublicationMediaElementEngineEventData. Actual: $eventNode")
                val event = PublicationMediaElementEngineEventData.parse(eventNode)
                return MediaElementEvent(event)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("event")
            generator.writeStartObject()
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * The only notification with several properties: the reader view state, the list of visible
     * pages, an optional active renderer id and six independent change flags; every one of the
     * nine properties is required on parse, including the nullable id.
     */
    class ModelStateDataChanged(val viewData: ReaderViewStateData, val identifiableVisiblePages: List<IdentifiableVisiblePage>, val activeRendererId: Int?, val activeTransformChanged: Boolean, val readingPositionChanged: Boolean, val readingAreaRangeChanged: Boolean, val visiblePagesChanged: Boolean, val visiblePagesRectsChanged: Boolean, val visibleRangeChanged: Boolean): ViewIncomingNotification("IViewModelStateDataChangedNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ModelStateDataChanged {
                // viewData is parsed first; a failure here stops parsing before any of the later
                // properties are looked at.
                val viewDataNode = node.get("viewData") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'viewData'")
                if (viewDataNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ReaderViewStateData. Actual: $viewDataNode")
                val viewData = ReaderViewStateData.parse(viewDataNode)
                // Only presence is checked here; the elements are validated one by one in the loop
                // below.
                val identifiableVisiblePagesNodes = node.get("identifiableVisiblePages") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'identifiableVisiblePages'")
                // The list is presized from the node's child count; an empty JSON array gives an
                // empty list, and the order of pages in the JSON is kept in the list.
                val identifiableVisiblePages = ArrayList<IdentifiableVisiblePage>(identifiableVisiblePagesNodes.count()).apply {
                    for (identifiableVisiblePagesNode in identifiableVisiblePagesNodes) {
                        // A single non-object element fails the whole message, so no partial page
                        // list is ever returned.
                        if (identifiableVisiblePagesNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing IdentifiableVisiblePage. Actual: $identifiableVisiblePagesNode")
                        add(IdentifiableVisiblePage.parse(identifiableVisiblePagesNode))
                    }
                }
                // The key must be present even when there is no id, so a sender has to write an
                // explicit null rather than leave the property out.
                val activeRendererIdNode = node.get("activeRendererId") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'activeRendererId'")
                // An explicit JSON null becomes Kotlin null; any other node goes through asInt(),
                // which converts rather than validates, so the number 3 gives 3 and a value it
                // cannot convert gives 0.
                val activeRendererId = if (activeRendererIdNode.isNull) null else activeRendererIdNode.asInt()
                val activeTransformChangedNode = node.get("activeTransformChanged") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'activeTransformChanged'")
                // asBoolean() returns true for JSON true, the text "true" or a non-zero integer,
                // and false for anything else it does not convert; the same rule applies to each
                // of the five flags below.
                val activeTransformChanged = activeTransformChangedNode.asBoolean()
                val readingPositionChangedNode = node.get("readingPositionChanged") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'readingPositionChanged'")
                val readingPositionChanged = readingPositionChangedNode.asBoolean()
                val readingAreaRangeChangedNode = node.get("readingAreaRangeChanged") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'readingAreaRangeChanged'")
                val readingAreaRangeChanged = readingAreaRangeChangedNode.asBoolean()
                val visiblePagesChangedNode = node.get("visiblePagesChanged") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'visiblePagesChanged'")
                val visiblePagesChanged = visiblePagesChangedNode.asBoolean()
                val visiblePagesRectsChangedNode = node.get("visiblePagesRectsChanged") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'visiblePagesRectsChanged'")
                val visiblePagesRectsChanged = visiblePagesRectsChangedNode.asBoolean()
                val visibleRangeChangedNode = node.get("visibleRangeChanged") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'visibleRangeChanged'")
                val visibleRangeChanged = visibleRangeChangedNode.asBoolean()
                // Arguments are passed positionally, so their order has to match the constructor's
                // parameter order; swapping two of the Boolean flags would compile but mix them
                // up.
                return ModelStateDataChanged(viewData, identifiableVisiblePages, activeRendererId, activeTransformChanged, readingPositionChanged, readingAreaRangeChanged, visiblePagesChanged, visiblePagesRectsChanged, visibleRangeChanged)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Output order is base fields, viewData, the page array, the id and then the six
            // flags; parse looks properties up by name, so this order is not needed for reading
            // back.
            super.serialize(generator)
            generator.writeFieldName("viewData")
            generator.writeStartObject()
            this.viewData.serialize(generator)
            generator.writeEndObject()
            // Each page is written as its own object inside the array, with the page's serialize
            // supplying only its fields; an empty list produces an empty JSON array, which parse
            // accepts.
            generator.writeFieldName("identifiableVisiblePages")
            generator.writeStartArray()
            this.identifiableVisiblePages.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
            // activeRendererId is a val, so the null check smart-casts it to Int for writeNumber
            // below.
            if (this.activeRendererId != null) {
                generator.writeFieldName("activeRendererId")
                generator.writeNumber(this.activeRendererId)
            } else {
                // Writing an explicit null keeps the key present, which the required-property
                // check in parse depends on; leaving the field out would make a serialized message
                // fail to parse back.
                generator.writeNullField("activeRendererId")
            }
            // Each flag is written as a JSON boolean, which asBoolean() in parse reads back as the
            // same value.
            generator.writeFieldName("activeTransformChanged")
            generator.writeBoolean(this.activeTransformChanged)
            generator.writeFieldName("readingPositionChanged")
            generator.writeBoolean(this.readingPositionChanged)
            generator.writeFieldName("readingAreaRangeChanged")
            generator.writeBoolean(this.readingAreaRangeChanged)
            generator.writeFieldName("visiblePagesChanged")
            generator.writeBoolean(this.visiblePagesChanged)
            generator.writeFieldName("visiblePagesRectsChanged")
            generator.writeBoolean(this.visiblePagesRectsChanged)
            generator.writeFieldName("visibleRangeChanged")
            generator.writeBoolean(this.visibleRangeChanged)
        }
    }
    /**
     * Unlike most wrappers here, the payload key is "mouseEngineEvent", not "event"; a sender
     * using "event" fails with a missing-property IOException.
     */
    class MouseEngineEvent(val mouseEngineEvent: MouseEngineEventData): ViewIncomingNotification("IViewMouseEngineEventNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): MouseEngineEvent {
                // The key checked here and the key written in serialize must stay the same string
                // for a round trip to work.
                val mouseEngineEventNode = node.get("mouseEngineEvent") ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEvent: 'mouseEngineEvent'")
                if (mouseEngineEventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $mouseEngineEventNode")
                val mouseEngineEvent = MouseEngineEventData.parse(mouseEngineEventNode)
                return MouseEngineEvent(mouseEngineEvent)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("mouseEngineEvent")
            generator.writeStartObject()
            this.mouseEngineEvent.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Stores one NavigationEndedEngineEventData under the key "navigationEndedEvent", parsed and
     * written like the other single-payload notifications.
     */
    class NavigationEndedEngineEvent(val navigationEndedEvent: NavigationEndedEngineEventData): ViewIncomingNotification("IViewNavigationEndedEngineEventNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): NavigationEndedEngineEvent {
                val navigationEndedEventNode = node.get("navigationEndedEvent") ?: throw IOException("JsonParser: Property missing when parsing NavigationEndedEngineEvent: 'navigationEndedEvent'")
                if (navigationEndedEventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing NavigationEndedEngineEventData. Actual: $navigationEndedEventNode")
                val navigationEndedEvent = NavigationEndedEngineEventData.parse(navigationEndedEventNode)
                return NavigationEndedEngineEvent(navigationEndedEvent)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("navigationEndedEvent")
            generator.writeStartObject()
            this.navigationEndedEvent.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Stores one NavigationIntentEngineEventData under "navigationIntentEvent"; the payload must
     * be a JSON object or parse throws before delegating.
     */
    class NavigationIntent(val navigationIntentEvent: NavigationIntentEngineEventData): ViewIncomingNotification("IViewNavigationIntentNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): NavigationIntent {
                val navigationIntentEventNode = node.get("navigationIntentEvent") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntent: 'navigationIntentEvent'")
                if (navigationIntentEventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing NavigationIntentEngineEventData. Actual: $navigationIntentEventNode")
                val navigationIntentEvent = NavigationIntentEngineEventData.parse(navigationIntentEventNode)
                return NavigationIntent(navigationIntentEvent)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("navigationIntentEvent")
            generator.writeStartObject()
            this.navigationIntentEvent.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Stores one NavigationStartedEngineEventData under "navigationStartedEvent", the counterpart
     * of the ended notification above with its own key.
     */
    class NavigationStartedEngineEvent(val navigationStartedEvent: NavigationStartedEngineEventData): ViewIncomingNotification("IViewNavigationStartedEngineEventNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): NavigationStartedEngineEvent {
                val navigationStartedEventNode = node.get("navigationStartedEvent") ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEvent: 'navigationStartedEvent'")
                if (navigationStartedEventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing NavigationStartedEngineEventData. Actual: $navigationStartedEventNode")
                val navigationStartedEvent = NavigationStartedEngineEventData.parse(navigationStartedEventNode)
                return NavigationStartedEngineEvent(navigationStartedEvent)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("navigationStartedEvent")
            generator.writeStartObject()
            this.navigationStartedEvent.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Carries the full recalculated PageProgressionTimelineData as a nested object under
     * "pageProgressionTimeline".
     */
    class PageProgressionTimelineRecalculated(val pageProgressionTimeline: PageProgressionTimelineData): ViewIncomingNotification("IViewPageProgressionTimelineRecalculatedNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): PageProgressionTimelineRecalculated {
                val pageProgressionTimelineNode = node.get("pageProgressionTimeline") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRecalculated: 'pageProgressionTimeline'")
                if (pageProgressionTimelineNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineData. Actual: $pageProgressionTimelineNode")
                val pageProgressionTimeline = PageProgressionTimelineData.parse(pageProgressionTimelineNode)
                return PageProgressionTimelineRecalculated(pageProgressionTimeline)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("pageProgressionTimeline")
            generator.writeStartObject()
            this.pageProgressionTimeline.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Carries only a Double under "progress" with no nested object, so there is no object-shape
     * check, only a presence check.
     */
    class PageProgressionTimelineRecalculating(val progress: Double): ViewIncomingNotification("IViewPageProgressionTimelineRecalculatingNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): PageProgressionTimelineRecalculating {
                val progressNode = node.get("progress") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRecalculating: 'progress'")
                // asDouble() converts without a range check, so values outside any expected range
                // pass through, and a value it cannot convert becomes 0.0.
                val progress = progressNode.asDouble()
                return PageProgressionTimelineRecalculating(progress)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("progress")
            // Written as a plain JSON number directly after the field name, with no object
            // wrapper, matching how parse reads it back.
            generator.writeNumber(this.progress)
        }
    }
    /**
     * Carries a PageProgressionTimelineRangeData under "visibleRange", parsed and written as a
     * nested object.
     */
    class PageProgressionTimelineVisibleRangeChanged(val visibleRange: PageProgressionTimelineRangeData): ViewIncomingNotification("IViewPageProgressionTimelineVisibleRangeChangedNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): PageProgressionTimelineVisibleRangeChanged {
                val visibleRangeNode = node.get("visibleRange") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineVisibleRangeChanged: 'visibleRange'")
                if (visibleRangeNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineRangeData. Actual: $visibleRangeNode")
                val visibleRange = PageProgressionTimelineRangeData.parse(visibleRangeNode)
                return PageProgressionTimelineVisibleRangeChanged(visibleRange)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("visibleRange")
            generator.writeStartObject()
            this.visibleRange.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Wraps one PointerEngineEventData under the key "pointerEngineEvent", following the same
     * required-object pattern as the mouse notification.
     */
    class PointerEngineEvent(val pointerEngineEvent: PointerEngineEventData): ViewIncomingNotification("IViewPointerEngineEventNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): PointerEngineEvent {
                val pointerEngineEventNode = node.get("pointerEngineEvent") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEvent: 'pointerEngineEvent'")
                if (pointerEngineEventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing PointerEngineEventData. Actual: $pointerEngineEventNode")
                val pointerEngineEvent = PointerEngineEventData.parse(pointerEngineEventNode)
                return PointerEngineEvent(pointerEngineEvent)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("pointerEngineEvent")
            generator.writeStartObject()
            this.pointerEngineEvent.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Has no payload of its own; the type string passed to the base class is its only content.
     */
    class RendererScrollCanceledEvent(): ViewIncomingNotification("IViewRendererScrollCanceledEventNotification") {
        companion object {
            /**
             * The node is ignored and nothing is checked, so this parse never throws and succeeds
             * for any ObjectNode.
             */
            fun parse(node: ObjectNode): RendererScrollCanceledEvent {
                return RendererScrollCanceledEvent()

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Writes only what the base message writes, so the serialized form carries no payload
            // fields.
            super.serialize(generator)
        }
    }
    /**
     * Wraps one RendererScrollEngineEventData under "event", using the same required-object check
     * and delegation as the other wrappers.
     */
    class RendererScrollEvent(val event: RendererScrollEngineEventData): ViewIncomingNotification("IViewRendererScrollEventNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): RendererScrollEvent {
                val eventNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEvent: 'event'")
                if (eventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing RendererScrollEngineEventData. Actual: $eventNode")
                val event = RendererScrollEngineEventData.parse(eventNode)
                return RendererScrollEvent(event)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("event")
            generator.writeStartObject()
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Stores one SelectionChangedEngineEventData under "selectionChangedEvent"; a missing or
     * non-object value makes parse throw IOException.
     */
    class SelectionChanged(val selectionChangedEvent: SelectionChangedEngineEventData): ViewIncomingNotification("IViewSelectionChangedNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SelectionChanged {
                val selectionChangedEventNode = node.get("selectionChangedEvent") ?: throw IOException("JsonParser: Property missing when parsing SelectionChanged: 'selectionChangedEvent'")
                if (selectionChangedEventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SelectionChangedEngineEventData. Actual: $selectionChangedEventNode")
                val selectionChangedEvent = SelectionChangedEngineEventData.parse(selectionChangedEventNode)
                return SelectionChanged(selectionChangedEvent)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("selectionChangedEvent")
            generator.writeStartObject()
            this.selectionChangedEvent.serialize(generator)
            generator.writeEndObject()
        }
    }
    /**
     * Wraps one SwipeNavigationGestureProgressEngineEventData under "event", written inside its
     * own object braces like the other nested payloads.
     */
    class SwipeNavigationGestureProgress(val event: SwipeNavigationGestureProgressEngineEventData): ViewIncomingNotification("IViewSwipeNavigationGestureProgressNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SwipeNavigationGestureProgress {
                val eventNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgress: 'event'")
                if (eventNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SwipeNavigationGestureProgressEngineEventData. Actual: $eventNode")
                val event = SwipeNavigationGestureProgressEngineEventData.parse(eventNode)
                return SwipeNavigationGestureProgress(event)

            }
        }
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("event")
            generator.writeStartObject()
            this.event.serialize(generator)
            // Closing the nested object here puts the generator back in the outer object's
            // context, which the caller then has to close.
            generator.writeEndObject()
        }
    }
}
