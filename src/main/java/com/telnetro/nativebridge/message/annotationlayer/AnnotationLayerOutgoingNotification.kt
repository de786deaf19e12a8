/*
 * Defines each message the app can send to one annotation layer as a subclass that fixes its type
 * name and adds its own fields. Writing runs down the class chain: each serialize calls super
 * first, so the base's type and layerId come before the subclass fields, which follow in a fixed
 * order. Each companion parse reads those fields back from an ObjectNode through the shared
 * required helpers, whose IOException names the subclass; parse neither reads nor checks type.
 * Nested options and locations go inside their own braces through writeNested, because their
 * serialize writes fields only.
 */
package com.telnetro.nativebridge.message.annotationlayer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.asObjectOf
import com.telnetro.nativebridge.message.required
import com.telnetro.nativebridge.message.requiredObject
import com.telnetro.nativebridge.message.writeNested
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import java.io.IOException

/**
 * Notifications the app sends to an annotation layer of the engine; every one names its layer.
 * serialize writes fields only, after the base's "type".
 */
sealed class AnnotationLayerOutgoingNotification(type: String, val layerId: Int) : NativeBridgeMessage(type) {
    /**
     * For SetVisible on layer 3, this method and its subclass write
     * "type":"IAnnotationLayerSetVisibleNotification","layerId":3,"visible":true, and the caller
     * supplies the enclosing braces.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("layerId")
        generator.writeNumber(layerId)
    }

    class SetLayerOptions(layerId: Int, val options: ReaderViewAnnotationLayerOptions) :
        AnnotationLayerOutgoingNotification("IAnnotationLayerSetLayerOptionsNotification", layerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The options' serialize writes only fields, so writeNested adds the "options" name
            // and the braces around them.
            generator.writeNested("options") { options.serialize(generator) }
        }

        companion object {
            /**
             * A missing layerId or options throws IOException, and so does an options value that
             * is not an object, JSON null included. A layerId that is null or not numeric reads as
             * 0 through Jackson's asInt.
             */
            fun parse(node: ObjectNode) = SetLayerOptions(
                node.required("layerId", "SetLayerOptions").asInt(),
                ReaderViewAnnotationLayerOptions.parse(node.requiredObject("options", "SetLayerOptions", "ReaderViewAnnotationLayerOptions")),
            )
        }
    }

    class SetDefaultViewAnnotationOptions(layerId: Int, val options: ReaderViewAnnotationOptions) :
        AnnotationLayerOutgoingNotification("IAnnotationLayerSetDefaultViewAnnotationOptionsNotification", layerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeNested("options") { options.serialize(generator) }
        }

        companion object {
            fun parse(node: ObjectNode) = SetDefaultViewAnnotationOptions(
                node.required("layerId", "SetDefaultViewAnnotationOptions").asInt(),
                ReaderViewAnnotationOptions.parse(node.requiredObject("options", "SetDefaultViewAnnotationOptions", "ReaderViewAnnotationOptions")),
            )
        }
    }

    class SetViewAnnotationOptions(layerId: Int, val viewAnnotationId: Int, val options: ReaderViewAnnotationOptions) :
        AnnotationLayerOutgoingNotification("IAnnotationLayerSetViewAnnotationOptionsNotification", layerId) {
        /**
         * viewAnnotationId is written before the nested options. Parse looks each field up by
         * name, so field order does not matter when reading.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)
            generator.writeNested("options") { options.serialize(generator) }
        }

        companion object {
            fun parse(node: ObjectNode) = SetViewAnnotationOptions(
                node.required("layerId", "SetViewAnnotationOptions").asInt(),
                node.required("viewAnnotationId", "SetViewAnnotationOptions").asInt(),
                ReaderViewAnnotationOptions.parse(node.requiredObject("options", "SetViewAnnotationOptions", "ReaderViewAnnotationOptions")),
            )
        }
    }

    class SetVisible(layerId: Int, val visible: Boolean) :
        AnnotationLayerOutgoingNotification("IAnnotationLayerSetVisibleNotification", layerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("visible")
            generator.writeBoolean(visible)
        }

        companion object {
            /**
             * asBoolean never throws, so a value of another type is converted by Jackson's rules,
             * with null reading as false. Only a missing visible fails.
             */
            fun parse(node: ObjectNode) = SetVisible(
                node.required("layerId", "SetVisible").asInt(),
                node.required("visible", "SetVisible").asBoolean(),
            )
        }
    }

    /** An empty list still writes an empty array. */
    class CreateViewAnnotations(layerId: Int, val viewAnnotations: List<ViewAnnotationDef>) :
        AnnotationLayerOutgoingNotification("IAnnotationLayerCreateViewAnnotationsNotification", layerId) {
        /**
         * Each definition gets its own braces here because ViewAnnotationDef.serialize writes only
         * its fields.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("viewAnnotations")
            generator.writeStartArray()
            viewAnnotations.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        companion object {
            /**
             * Maps over the array's elements. An element that is not an object throws IOException
             * naming ViewAnnotationDef. A number or string in place of the array has no elements
             * and gives an empty list.
             */
            fun parse(node: ObjectNode) = CreateViewAnnotations(
                node.required("layerId", "CreateViewAnnotations").asInt(),
                node.required("viewAnnotations", "CreateViewAnnotations").map { ViewAnnotationDef.parse(it.asObjectOf("ViewAnnotationDef")) },
            )
        }
    }

    class DestroyViewAnnotation(layerId: Int, val viewAnnotationId: Int) :
        AnnotationLayerOutgoingNotification("IAnnotationLayerDestroyViewAnnotationNotification", layerId) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)
        }

        companion object {
            fun parse(node: ObjectNode) = DestroyViewAnnotation(
                node.required("layerId", "DestroyViewAnnotation").asInt(),
                node.required("viewAnnotationId", "DestroyViewAnnotation").asInt(),
            )
        }
    }

    /**
     * This class has no serialize override, so the message is only the type and layerId.
     */
    class DestroyAllViewAnnotations(layerId: Int) :
        AnnotationLayerOutgoingNotification("IAnnotationLayerDestroyAllViewAnnotationsNotification", layerId) {
        companion object {
            fun parse(node: ObjectNode) = DestroyAllViewAnnotations(node.required("layerId", "DestroyAllViewAnnotations").asInt())
        }
    }

    /**
     * Like DestroyAllViewAnnotations, this message carries nothing beyond the layer.
     */
    class RefreshAnnotations(layerId: Int) :
        AnnotationLayerOutgoingNotification("IAnnotationLayerRefreshAnnotationsNotification", layerId) {
        companion object {
            fun parse(node: ObjectNode) = RefreshAnnotations(node.required("layerId", "RefreshAnnotations").asInt())
        }
    }
}
