/*
 * Pairs a WebClientVisiblePageData with an integer id and converts the pair to and from JSON using
 * Jackson. serialize writes fields into an object the caller has already opened, and parse reads
 * them back from an ObjectNode, throwing IOException when a field is missing or the page data is
 * not an object.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.readingsystem.base.WebClientVisiblePageData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class IdentifiableVisiblePage(

    val visiblePageData: WebClientVisiblePageData,

    val id: Int,

) {

    /**
     * Writes only field names and values, so the caller must open and close the enclosing object
     * around this call.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        
        generator.writeFieldName("visiblePageData")
        
        // The start and end markers are written here, so visiblePageData.serialize runs inside an
        // object that is already open.
        generator.writeStartObject()
        
        visiblePageData.serialize(generator)
        
        generator.writeEndObject()
        
        
        generator.writeFieldName("id")
        
        
        generator.writeNumber(id)
        
        
    }

    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): IdentifiableVisiblePage {
            
            val visiblePageDataNode = node.get("visiblePageData") ?: throw IOException("JsonParser: Property missing when parsing IdentifiableVisiblePage: 'visiblePageData'")
            if (visiblePageDataNode !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing WebClientVisiblePageData. Actual: ${visiblePageDataNode}")
            }
            val visiblePageData = WebClientVisiblePageData.parse(visiblePageDataNode)
            
            
            val idNode = node.get("id") ?: throw IOException("JsonParser: Property missing when parsing IdentifiableVisiblePage: 'id'")
            
            // A non-numeric id does not fail here: asInt converts what it can, so "7" becomes 7,
            // and yields 0 otherwise.
            val id = idNode.asInt()
            
            
            return IdentifiableVisiblePage(
                
                visiblePageData = visiblePageData,
                
                id = id,
                
            )
        }

    }

}
