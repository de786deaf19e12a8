/*
 * Turns a publisher field that may be one object, one bare string or an array mixing both into a
 * list of PublisherResponse for Moshi. Objects go through parsePublisher; a string becomes the
 * name with an empty role.
 */
package com.evderio.reader.json

import com.evderio.reader.publication_network.PublisherResponse
import com.squareup.moshi.FromJson

class PublisherJsonAdapter {

    @FromJson
    fun fromJson(json: Any): List<PublisherResponse> = when {
        json is Map<*, *> -> listOf(parsePublisher(json as Map<String, Any>))
        json is List<*> -> mutableListOf<PublisherResponse>().apply {
            for (item in json) {
                // Other item types add nothing to the result.
                addAll(when (item) {
                    is Map<*, *> -> listOf(parsePublisher(item as Map<String, Any>))
                    is String -> listOf(PublisherResponse(item, ""))
                    else -> emptyList()
                })
            }
        }
        json is String -> listOf(PublisherResponse(json, ""))
        else -> emptyList()
    }

    /**
     * A name or role that is missing or not a string becomes an empty string.
     */
    private fun parsePublisher(map: Map<String, Any>): PublisherResponse {
        val name = map["name"] as? String ?: ""
        val role = map["role"] as? String ?: ""
        return PublisherResponse(name, role)
    }
}
