// Replacement for Readium written for this project: the metadata of a publication manifest.
package org.readium.r2.shared.publication

import org.json.JSONArray
import org.json.JSONObject

/**
 * A manifest's metadata: its languages (j) and every other metadata entry, as maps, lists and
 * plain values (T).
 */
public class Metadata(
    @JvmField public val j: List<String> = emptyList(),
    @JvmField public val T: Map<String, Any?> = emptyMap()
) {

    internal companion object {

        /** "language" may be a single string or an array of strings. */
        fun fromJSON(json: JSONObject?): Metadata {
            if (json == null) return Metadata()
            val languages = when (val language = json.opt("language")) {
                is String -> listOf(language)
                is JSONArray -> (0 until language.length()).mapNotNull { language.opt(it) as? String }
                else -> emptyList()
            }
            return Metadata(languages, jsonToMap(json) - "language")
        }
    }
}
