/*
 * Turns a view annotation definition into bridge JSON and back. serialize writes the id and a
 * nested location object, and parse reads them through the shared helpers, which throw IOException
 * when a property is missing or the location is not an object.
 */
package com.telnetro.nativebridge.message.annotationlayer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.parseWebClientLocation
import com.telnetro.nativebridge.message.required
import com.telnetro.nativebridge.message.requiredObject
import com.telnetro.nativebridge.message.writeNested
import java.io.IOException

/**
 * One view annotation to create in a layer: the id the app gave it and where it sits.
 */
class ViewAnnotationDef(val viewAnnotationId: Int, val location: WebClientLocation) {
    /**
     * Writes fields only, so the caller must already have opened the enclosing object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("viewAnnotationId")
        generator.writeNumber(viewAnnotationId)
        generator.writeNested("location") { location.serialize(generator) }
    }

    companion object {
        /**
         * A present JSON null id reads as 0 through asInt, and the location's "type" value picks
         * its subtype.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode) = ViewAnnotationDef(
            node.required("viewAnnotationId", "ViewAnnotationDef").asInt(),
            parseWebClientLocation(node.requiredObject("location", "ViewAnnotationDef", "WebClientLocation")),
        )
    }
}
