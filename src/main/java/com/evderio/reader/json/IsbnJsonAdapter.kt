/*
 * Reads an array of ISBN entries into IsbnResponse values for Moshi. A string entry is split on
 * colons, and an object entry is read from its value and scheme keys. Entries that can't be read
 * are dropped, and input that isn't an array gives an empty list.
 */
package com.evderio.reader.json

import com.evderio.reader.publication_network.IsbnResponse
import com.squareup.moshi.FromJson

class IsbnJsonAdapter {

    @FromJson
    fun fromJson(json: Any): List<IsbnResponse> = when {
        json is List<*> -> json.mapNotNull { item ->
            when {
                item is String -> {
                    val parts = item.split(":")
                    // For example, "urn:isbn:123" splits into three parts, giving value "123" and
                    // scheme "urn:isbn". Strings with fewer than three parts are dropped.
                    if (parts.size >= 3) {
                        // last part is the value, the parts before it form the scheme
                        val value = parts.last()
                        val scheme = parts.dropLast(1).joinToString(":")
                        IsbnResponse(value, scheme)
                    } else null
                }
                item is Map<*, *> -> {
                    val isbnMap = item as Map<String, Any>
                    // An object with no string value is dropped; a missing scheme defaults to
                    // urn:isbn.
                    val value = isbnMap["value"] as? String ?: return@mapNotNull null
                    val scheme = isbnMap["scheme"] as? String ?: "urn:isbn"
                    IsbnResponse(value, scheme)
                }
                else -> null
            }
        }
        else -> emptyList()
    }
}
