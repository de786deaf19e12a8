/*
 * Turns an editor field that may be one object, one bare string or an array mixing both into a
 * list of EditorResponse for Moshi. Objects go through parseEditor; a string becomes the name,
 * with empty identifier and sortAs and position 0.
 */
package com.evderio.reader.json

import com.evderio.reader.publication_network.EditorResponse
import com.squareup.moshi.FromJson

class EditorJsonAdapter {

    @FromJson
    fun fromJson(json: Any): List<EditorResponse> = when {
        json is Map<*, *> -> listOf(parseEditor(json as Map<String, Any>))
        json is List<*> -> mutableListOf<EditorResponse>().apply {
            for (item in json) {
                // Items that are neither maps nor strings are skipped, so they leave no
                // placeholder entry.
                addAll(when (item) {
                    is Map<*, *> -> listOf(parseEditor(item as Map<String, Any>))
                    is String -> listOf(EditorResponse(item, "", "", 0))
                    else -> emptyList()
                })
            }
        }
        json is String -> listOf(EditorResponse(json, "", "", 0))
        else -> emptyList()
    }

    /**
     * Text fields that are missing or not strings become empty strings.
     */
    private fun parseEditor(map: Map<String, Any>): EditorResponse {
        val name = map["name"] as? String ?: ""
        val identifier = map["identifier"] as? String ?: ""
        val sortAs = map["sortAs"] as? String ?: ""
        // A missing or non-numeric position becomes 0, which is also the bare-string default.
        val position = (map["position"] as? Number)?.toInt() ?: 0
        return EditorResponse(name, identifier, sortAs, position)
    }
}
