/*
 * Holds a publication id together with a reader document index and maps the pair to and from JSON
 * with Jackson. serialize emits the two numeric fields into an object the caller has opened, and
 * parse reads them from an ObjectNode, throwing IOException when either key is absent.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReaderPublicationDocumentIndexes(

    val publicationId: Int,

    val readerDocumentIndex: Int,

) {

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        
        // Field order is fixed: publicationId first, then readerDocumentIndex.
        generator.writeFieldName("publicationId")
        
        
        generator.writeNumber(publicationId)
        
        
        generator.writeFieldName("readerDocumentIndex")
        
        
        generator.writeNumber(readerDocumentIndex)
        
        
    }

    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderPublicationDocumentIndexes {
            
            
            val publicationIdNode = node.get("publicationId") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationDocumentIndexes: 'publicationId'")
            
            // asInt turns a present but non-numeric value into 0 instead of failing, so only a
            // missing key is an error, while "3" still reads as 3.
            val publicationId = publicationIdNode.asInt()
            
            
            val readerDocumentIndexNode = node.get("readerDocumentIndex") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationDocumentIndexes: 'readerDocumentIndex'")
            
            val readerDocumentIndex = readerDocumentIndexNode.asInt()
            
            
            return ReaderPublicationDocumentIndexes(
                
                publicationId = publicationId,
                
                readerDocumentIndex = readerDocumentIndex,
                
            )
        }

    }

}
