/*
 * Turns an author field that may be one object, one bare string or an array mixing both into a
 * list of AuthorResponse for Moshi. Objects go through parseAuthor; a string becomes the name,
 * with the other fields empty.
 */
package com.evderio.reader.json

import com.evderio.reader.publication_network.AuthorResponse
import com.squareup.moshi.FromJson

class AuthorJsonAdapter {

    @FromJson
    fun fromJson(json: Any): List<AuthorResponse> = when {
        json is Map<*, *> -> listOf(parseAuthor(json as Map<String, Any>))
        json is List<*> -> mutableListOf<AuthorResponse>().apply {
            for (item in json) {
                // Array items that are neither objects nor strings, such as numbers or nulls, add
                // nothing, so one odd entry doesn't fail the whole list.
                addAll(when (item) {
                    is Map<*, *> -> listOf(parseAuthor(item as Map<String, Any>))
                    is String -> listOf(AuthorResponse(item, "", "", ""))
                    else -> emptyList()
                })
            }
        }
        json is String -> listOf(AuthorResponse(json, "", "", ""))
        else -> emptyList()
    }

    /**
     * Any key that is missing or not a string falls back to an empty string.
     */
    private fun parseAuthor(map: Map<String, Any>): AuthorResponse {
        val name = map["name"] as? String ?: ""
        val identifier = map["identifier"] as? String ?: ""
        val sortAs = map["sortAs"] as? String ?: ""
        val role = map["role"] as? String ?: ""
        return AuthorResponse(name, identifier, sortAs, role)
    }
}
