/*
 * Encodes the reader view commands as JSON and decodes them again. Required fields are fetched
 * with node.get followed by an elvis throw that names the class and the field, then converted with
 * Jackson's lenient asInt, asBoolean or asText. Nested configurations, options and reader
 * documents are wrapped here in writeStartObject and writeEndObject, so their own serialize writes
 * only fields. On the way back, objectNode and arrayNode in the private companion check the shape
 * before handing nodes on. Renderer configurations are decoded through parseRendererConfiguration,
 * which picks the subclass by the configuration's own type field.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderViewGestureType
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import java.io.IOException

/**
 * The notifications the native side sends to the reader view. Each subclass passes its own wire type to
 * NativeBridgeMessage; serialize writes only its fields into the object the caller has opened, and parse reads
 * them back. A nullable field is written as an explicit null, and parse accepts a missing or null value for it.
 */
sealed class ViewOutgoingNotification(type: String) : NativeBridgeMessage(type) {
    /**
     * This override adds nothing to the base output. ClearContentSelection and SetResponsive do
     * not override it, so they serialize through this alone.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class AddCustomCss(val css: String) : ViewOutgoingNotification("IViewAddCustomCssNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("css")
            generator.writeString(css)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): AddCustomCss {
                // The elvis throw catches only a missing key. An explicit JSON null comes back
                // from get as a NullNode, passes this check, and asText then turns it into the
                // text null.
                val cssNode = node.get("css") ?: throw IOException("JsonParser: Property missing when parsing AddCustomCss: 'css'")
                val css = cssNode.asText()
                return AddCustomCss(css)
            }
        }
    }

    /**
     * configuration is always written as a nested object. condition is always present in the
     * output, either as a string or as an explicit null.
     */
    class AddRenderer(val configuration: RendererConfiguration, val condition: String?) : ViewOutgoingNotification("IViewAddRendererNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("configuration")
            // The object is opened and closed here because configuration.serialize writes only its
            // fields into whatever object is open.
            generator.writeStartObject()
            configuration.serialize(generator)
            generator.writeEndObject()
            val condition = this.condition
            if (condition != null) {
                generator.writeFieldName("condition")
                generator.writeString(condition)
            } else {
                // A null condition still produces the key, as "condition":null. parse maps both
                // that and a missing key back to null.
                generator.writeNullField("condition")
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): AddRenderer {
                val configurationNode = node.get("configuration") ?: throw IOException("JsonParser: Property missing when parsing AddRenderer: 'configuration'")
                // The node is checked to be an object and dispatched on its type field inside
                // parseRendererConfiguration.
                val configuration = parseRendererConfiguration(configurationNode)
                val conditionNode = node.get("condition")
                // Missing and JSON null are both treated as absent. Any other node goes through
                // asText, so a number such as 5 becomes the text 5.
                val condition = if (conditionNode == null || conditionNode.isNull) null else conditionNode.asText()
                return AddRenderer(configuration, condition)
            }
        }
    }

    /**
     * The message has no fields, so the base serialize alone writes it.
     */
    class ClearContentSelection() : ViewOutgoingNotification("IViewClearContentSelectionNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ClearContentSelection {
                // node is not read, because the message carries nothing beyond its type.
                return ClearContentSelection()
            }
        }
    }

    /**
     * layerId is read with asInt, which gives 0 for text it cannot parse ("abc" reads as 0, "7"
     * reads as 7). It also gives 0 for an explicit JSON null.
     */
    class CreateAnnotationLayer(val layerId: Int) : ViewOutgoingNotification("IViewCreateAnnotationLayerNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CreateAnnotationLayer {
                val layerIdNode = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing CreateAnnotationLayer: 'layerId'")
                val layerId = layerIdNode.asInt()
                return CreateAnnotationLayer(layerId)
            }
        }
    }

    /**
     * The layerId field is handled exactly like CreateAnnotationLayer's, so only the type
     * distinguishes the two.
     */
    class DestroyAnnotationLayer(val layerId: Int) : ViewOutgoingNotification("IViewDestroyAnnotationLayerNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): DestroyAnnotationLayer {
                val layerIdNode = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing DestroyAnnotationLayer: 'layerId'")
                val layerId = layerIdNode.asInt()
                return DestroyAnnotationLayer(layerId)
            }
        }
    }

    /**
     * force is read with asBoolean. An explicit JSON null passes the presence check and reads as
     * false.
     */
    class Refresh(val force: Boolean) : ViewOutgoingNotification("IViewRefreshNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("force")
            generator.writeBoolean(force)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Refresh {
                val forceNode = node.get("force") ?: throw IOException("JsonParser: Property missing when parsing Refresh: 'force'")
                val force = forceNode.asBoolean()
                return Refresh(force)
            }
        }
    }

    /**
     * rendererId is required. A missing key throws, while non-numeric text reads as 0 through
     * asInt.
     */
    class RemoveRenderer(val rendererId: Int) : ViewOutgoingNotification("IViewRemoveRendererNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("rendererId")
            generator.writeNumber(rendererId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): RemoveRenderer {
                val rendererIdNode = node.get("rendererId") ?: throw IOException("JsonParser: Property missing when parsing RemoveRenderer: 'rendererId'")
                val rendererId = rendererIdNode.asInt()
                return RemoveRenderer(rendererId)
            }
        }
    }

    /**
     * A null rendererId is sent as an explicit "rendererId":null rather than left out. parse maps
     * both null and a missing key back to null.
     */
    class SetActiveRenderer(val rendererId: Int?) : ViewOutgoingNotification("IViewSetActiveRendererNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            val rendererId = this.rendererId
            if (rendererId != null) {
                generator.writeFieldName("rendererId")
                generator.writeNumber(rendererId)
            } else {
                generator.writeNullField("rendererId")
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetActiveRenderer {
                val rendererIdNode = node.get("rendererId")
                // Only a missing key or JSON null gives null. Any other value goes through asInt,
                // so text like "x" becomes 0 rather than null.
                val rendererId = if (rendererIdNode == null || rendererIdNode.isNull) null else rendererIdNode.asInt()
                return SetActiveRenderer(rendererId)
            }
        }
    }

    /**
     * The list order is kept on the wire. An empty list is written as [] and reads back as an
     * empty list.
     */
    class SetAllowedGestureTypes(val gestureTypes: List<ReaderViewGestureType>) : ViewOutgoingNotification("IViewSetAllowedGestureTypesNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("gestureTypes")
            generator.writeStartArray()
            // The elements are not wrapped in objects here, so each
            // ReaderViewGestureType.serialize has to write one complete JSON value itself.
            gestureTypes.forEach { it.serialize(generator) }
            generator.writeEndArray()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetAllowedGestureTypes {
                val gestureTypesNode = node.get("gestureTypes") ?: throw IOException("JsonParser: Property missing when parsing SetAllowedGestureTypes: 'gestureTypes'")
                // Elements are passed to ReaderViewGestureType.parse as raw nodes, with no object
                // check, unlike the reader documents below.
                val gestureTypes = arrayNode(gestureTypesNode, "ReaderViewGestureType").map { ReaderViewGestureType.parse(it) }
                return SetAllowedGestureTypes(gestureTypes)
            }
        }
    }

    /**
     * enabled is required and read with asBoolean. An explicit JSON null passes the presence check
     * and reads as false.
     */
    class SetContentDocumentEventHandlersEnabled(val enabled: Boolean) : ViewOutgoingNotification("IViewSetContentDocumentEventHandlersEnabledNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("enabled")
            generator.writeBoolean(enabled)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetContentDocumentEventHandlersEnabled {
                val enabledNode = node.get("enabled") ?: throw IOException("JsonParser: Property missing when parsing SetContentDocumentEventHandlersEnabled: 'enabled'")
                val enabled = enabledNode.asBoolean()
                return SetContentDocumentEventHandlersEnabled(enabled)
            }
        }
    }

    /**
     * This and the other SetContentOn classes except SetContentOnLoadError share the same shape:
     * one nullable content string, written as an explicit null when absent.
     */
    class SetContentOnActiveRendererMissing(val content: String?) : ViewOutgoingNotification("IViewSetContentOnActiveRendererMissingNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            val content = this.content
            if (content != null) {
                generator.writeFieldName("content")
                generator.writeString(content)
            } else {
                generator.writeNullField("content")
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetContentOnActiveRendererMissing {
                val contentNode = node.get("content")
                // Missing and JSON null both give null content. Anything else goes through asText.
                val content = if (contentNode == null || contentNode.isNull) null else contentNode.asText()
                return SetContentOnActiveRendererMissing(content)
            }
        }
    }

    /**
     * This class follows the same content pattern as SetContentOnActiveRendererMissing and differs
     * only in its type.
     */
    class SetContentOnEmptyPage(val content: String?) : ViewOutgoingNotification("IViewSetContentOnEmptyPageNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            val content = this.content
            if (content != null) {
                generator.writeFieldName("content")
                generator.writeString(content)
            } else {
                generator.writeNullField("content")
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetContentOnEmptyPage {
                val contentNode = node.get("content")
                val content = if (contentNode == null || contentNode.isNull) null else contentNode.asText()
                return SetContentOnEmptyPage(content)
            }
        }
    }

    /**
     * This class follows the same content pattern and differs from the other SetContentOn classes
     * only in its type.
     */
    class SetContentOnLicenseGracePeriodExpired(val content: String?) : ViewOutgoingNotification("IViewSetContentOnLicenseGracePeriodExpiredNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            val content = this.content
            if (content != null) {
                generator.writeFieldName("content")
                generator.writeString(content)
            } else {
                generator.writeNullField("content")
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetContentOnLicenseGracePeriodExpired {
                val contentNode = node.get("content")
                val content = if (contentNode == null || contentNode.isNull) null else contentNode.asText()
                return SetContentOnLicenseGracePeriodExpired(content)
            }
        }
    }

    /**
     * retryButtonText defaults to null, so callers that pass only content build a message without
     * the field.
     */
    class SetContentOnLoadError(val content: String?, val retryButtonText: String? = null) : ViewOutgoingNotification("IViewSetContentOnLoadErrorNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            val content = this.content
            if (content != null) {
                generator.writeFieldName("content")
                generator.writeString(content)
            } else {
                generator.writeNullField("content")
            }
            // Unlike content, a null retryButtonText leaves the key out entirely. parse treats a
            // missing key and JSON null alike, so both read back as null.
            retryButtonText?.let { generator.writeStringField("retryButtonText", it) }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetContentOnLoadError {
                val contentNode = node.get("content")
                val content = if (contentNode == null || contentNode.isNull) null else contentNode.asText()
                val retryButtonTextNode = node.get("retryButtonText")
                val retryButtonText = if (retryButtonTextNode == null || retryButtonTextNode.isNull) null else retryButtonTextNode.asText()
                return SetContentOnLoadError(content, retryButtonText)
            }
        }
    }

    /**
     * This class uses the same content pattern as the other SetContentOn classes.
     */
    class SetContentOnLoading(val content: String?) : ViewOutgoingNotification("IViewSetContentOnLoadingNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            val content = this.content
            if (content != null) {
                generator.writeFieldName("content")
                generator.writeString(content)
            } else {
                generator.writeNullField("content")
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetContentOnLoading {
                val contentNode = node.get("content")
                val content = if (contentNode == null || contentNode.isNull) null else contentNode.asText()
                return SetContentOnLoading(content)
            }
        }
    }

    /**
     * enabled is read with asBoolean, so a missing key throws while an explicit null reads as
     * false.
     */
    class SetContentSelectionEnabled(val enabled: Boolean) : ViewOutgoingNotification("IViewSetContentSelectionEnabledNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("enabled")
            generator.writeBoolean(enabled)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetContentSelectionEnabled {
                val enabledNode = node.get("enabled") ?: throw IOException("JsonParser: Property missing when parsing SetContentSelectionEnabled: 'enabled'")
                val enabled = enabledNode.asBoolean()
                return SetContentSelectionEnabled(enabled)
            }
        }
    }

    /**
     * The four margins are written in the order top, right, bottom, left. parse looks each one up
     * by name, so the key order in incoming JSON does not matter.
     */
    class SetMargins(val top: Int, val right: Int, val bottom: Int, val left: Int) : ViewOutgoingNotification("IViewSetMarginsNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("top")
            generator.writeNumber(top)
            generator.writeFieldName("right")
            generator.writeNumber(right)
            generator.writeFieldName("bottom")
            generator.writeNumber(bottom)
            generator.writeFieldName("left")
            generator.writeNumber(left)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetMargins {
                // The keys are checked in the order top, right, bottom, left, and the first
                // missing one is the one named in the exception. With both right and left absent,
                // the error names right.
                val topNode = node.get("top") ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'top'")
                val top = topNode.asInt()
                val rightNode = node.get("right") ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'right'")
                val right = rightNode.asInt()
                val bottomNode = node.get("bottom") ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'bottom'")
                val bottom = bottomNode.asInt()
                val leftNode = node.get("left") ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'left'")
                val left = leftNode.asInt()
                return SetMargins(top, right, bottom, left)
            }
        }
    }

    /**
     * Each reader document is written as its own object inside the array, so the wire form is a
     * list of objects.
     */
    class SetReaderDocuments(val readerDocuments: List<ReaderPublicationDocumentIndexes>) : ViewOutgoingNotification("IViewSetReaderDocumentsNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("readerDocuments")
            generator.writeStartArray()
            readerDocuments.forEach {
                // The wrapping object is opened and closed here because each document's serialize
                // writes only fields.
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetReaderDocuments {
                val readerDocumentsNode = node.get("readerDocuments") ?: throw IOException("JsonParser: Property missing when parsing SetReaderDocuments: 'readerDocuments'")
                // Every array element must be an object. One non-object element makes the whole
                // parse throw, naming ReaderPublicationDocumentIndexes.
                val readerDocuments = arrayNode(readerDocumentsNode, "ReaderPublicationDocumentIndexes").map { ReaderPublicationDocumentIndexes.parse(objectNode(it, "ReaderPublicationDocumentIndexes")) }
                return SetReaderDocuments(readerDocuments)
            }
        }
    }

    /**
     * enabled is required and handled like the other boolean toggles in this file.
     */
    class SetRefreshOnResizeEnabled(val enabled: Boolean) : ViewOutgoingNotification("IViewSetRefreshOnResizeEnabledNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("enabled")
            generator.writeBoolean(enabled)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetRefreshOnResizeEnabled {
                val enabledNode = node.get("enabled") ?: throw IOException("JsonParser: Property missing when parsing SetRefreshOnResizeEnabled: 'enabled'")
                val enabled = enabledNode.asBoolean()
                return SetRefreshOnResizeEnabled(enabled)
            }
        }
    }

    /**
     * The configuration is wrapped and parsed exactly as in AddRenderer, but without the condition
     * field.
     */
    class SetRendererOptions(val configuration: RendererConfiguration) : ViewOutgoingNotification("IViewSetRendererOptionsNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("configuration")
            generator.writeStartObject()
            configuration.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetRendererOptions {
                val configurationNode = node.get("configuration") ?: throw IOException("JsonParser: Property missing when parsing SetRendererOptions: 'configuration'")
                val configuration = parseRendererConfiguration(configurationNode)
                return SetRendererOptions(configuration)
            }
        }
    }

    /**
     * The message has no fields. parse ignores node and the base serialize writes it alone.
     */
    class SetResponsive() : ViewOutgoingNotification("IViewSetResponsiveNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetResponsive {
                return SetResponsive()
            }
        }
    }

    /**
     * syncMediaPlayerId may be null, and is then sent as an explicit null. initialSyncMethod is
     * always required.
     */
    class SetSyncMediaPlayer(val syncMediaPlayerId: Int?, val initialSyncMethod: SyncMediaReaderViewSynchronizationMethod) : ViewOutgoingNotification("IViewSetSyncMediaPlayerNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            val syncMediaPlayerId = this.syncMediaPlayerId
            if (syncMediaPlayerId != null) {
                generator.writeFieldName("syncMediaPlayerId")
                generator.writeNumber(syncMediaPlayerId)
            } else {
                generator.writeNullField("syncMediaPlayerId")
            }
            generator.writeFieldName("initialSyncMethod")
            // After the field name, initialSyncMethod.serialize has to write a single complete
            // value, since no object is opened around it here.
            initialSyncMethod.serialize(generator)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetSyncMediaPlayer {
                val syncMediaPlayerIdNode = node.get("syncMediaPlayerId")
                val syncMediaPlayerId = if (syncMediaPlayerIdNode == null || syncMediaPlayerIdNode.isNull) null else syncMediaPlayerIdNode.asInt()
                // Only initialSyncMethod is enforced. The player id may be missing or null, and
                // both read back as null.
                val initialSyncMethodNode = node.get("initialSyncMethod") ?: throw IOException("JsonParser: Property missing when parsing SetSyncMediaPlayer: 'initialSyncMethod'")
                val initialSyncMethod = SyncMediaReaderViewSynchronizationMethod.parse(initialSyncMethodNode)
                return SetSyncMediaPlayer(syncMediaPlayerId, initialSyncMethod)
            }
        }
    }

    /**
     * options are written inside an object opened here and must come back as an object, which
     * objectNode checks.
     */
    class SetViewOptions(val options: ReaderViewOptions) : ViewOutgoingNotification("IViewSetViewOptionsNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SetViewOptions {
                val optionsNode = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SetViewOptions: 'options'")
                // A non-object options value throws with the name ReaderViewOptions before
                // ReaderViewOptions.parse runs.
                val options = ReaderViewOptions.parse(objectNode(optionsNode, "ReaderViewOptions"))
                return SetViewOptions(options)
            }
        }
    }

    /**
     * These helpers are private to ViewOutgoingNotification and are reached only by the parse
     * methods of its nested classes.
     */
    private companion object {
        /**
         * The check is a plain cast. On failure the message shows the node's JSON text, so an
         * array [1] produces "Actual: [1]".
         */
        fun objectNode(node: JsonNode, name: String): ObjectNode =
            node as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing $name. Actual: $node")

        /**
         * The elements are copied into a Kotlin List. An empty array gives an empty list, and a
         * non-array throws with the node's JSON text.
         */
        fun arrayNode(node: JsonNode, name: String): List<JsonNode> =
            (node as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing $name. Actual: $node")).toList()

        /** A renderer configuration, by the type it carries. */
        fun parseRendererConfiguration(node: JsonNode): RendererConfiguration {
            // The whole configuration must be an object before its type can be read. The same
            // object node, type field included, is then passed to the chosen subclass parse.
            val objectNode = objectNode(node, "RendererConfiguration")
            val typeNode = objectNode.get("type")
                ?: throw IOException("JsonParser: Property missing when parsing RendererConfiguration: 'type'")
            // The when has no else branch, so it compiles only while these six cases cover
            // RendererType. A new renderer type needs a branch here before the code builds.
            return when (RendererType.parse(typeNode)) {
                RendererType.CONTINUOUS_SCROLL -> RendererConfiguration.ContinuousScroll.parse(objectNode)
                RendererType.FLIP_BOOK -> RendererConfiguration.FlipBook.parse(objectNode)
                RendererType.SINGLE_DOCUMENT_SCROLL -> RendererConfiguration.SingleDocumentScroll.parse(objectNode)
                RendererType.SINGLE_PAGE_SWIPE -> RendererConfiguration.SinglePageSwipe.parse(objectNode)
                RendererType.SPREAD_SWIPE -> RendererConfiguration.SpreadSwipe.parse(objectNode)
                RendererType.STACK -> RendererConfiguration.Stack.parse(objectNode)
            }
        }
    }
}
