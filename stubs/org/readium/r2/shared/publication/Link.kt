// Replacement for Readium written for this project: a link of a publication manifest.
package org.readium.r2.shared.publication

import org.json.JSONArray
import org.json.JSONObject
import org.readium.r2.shared.util.Url
import org.readium.r2.shared.util.mediatype.MediaType

/**
 * A link: href (a), media type (b), title (c), relations (d), properties (e) and, in a table of
 * contents, the entries under it (g).
 */
public class Link(
    @JvmField public val a: Href,
    @JvmField public val b: MediaType? = null,
    @JvmField public val c: String? = null,
    @JvmField public val d: Set<String> = emptySet(),
    @JvmField public val e: Properties = Properties(),
    @JvmField public val g: List<Link> = emptyList()
) {

    public companion object {

        /**
         * The URL of [link], resolved against [base]; null when the href is no valid URL. Bit 1
         * of [mask] leaves the base out, and a templated href is expanded with no parameters.
         */
        @JvmStatic
        public fun b(link: Link, base: Url?, mask: Int): Url? {
            val url = Url(link.a.a(emptyMap())) ?: return null
            return (if (mask and 1 != 0) null else base)?.l(url) ?: url
        }

        /** Reads a link object; null when it has no valid href. */
        internal fun fromJSON(json: JSONObject): Link? {
            val href = s_2.a(json.optString("href"), json.optBoolean("templated", false)) ?: return null
            val rels = when (val rel = json.opt("rel")) {
                is String -> setOf(rel)
                is JSONArray -> (0 until rel.length()).map { rel.optString(it) }.toSet()
                else -> emptySet()
            }
            return Link(
                href,
                json.optString("type").takeIf { it.isNotEmpty() }?.let { MediaType.parse(it) },
                json.optString("title").takeIf { it.isNotEmpty() },
                rels,
                Properties(json.optJSONObject("properties")?.let { jsonToMap(it) } ?: emptyMap()),
                listFromJSON(json.optJSONArray("children"))
            )
        }

        internal fun listFromJSON(array: JSONArray?): List<Link> =
            if (array == null) emptyList()
            else (0 until array.length()).mapNotNull { array.optJSONObject(it)?.let(::fromJSON) }
    }
}

/** Converts a JSON object into maps, lists and plain values. */
internal fun jsonToMap(json: JSONObject): Map<String, Any?> {
    val map = LinkedHashMap<String, Any?>()
    for (key in json.keys()) {
        map[key] = jsonToValue(json.opt(key))
    }
    return map
}

private fun jsonToValue(value: Any?): Any? =
    when (value) {
        is JSONObject -> jsonToMap(value)
        is JSONArray -> (0 until value.length()).map { jsonToValue(value.opt(it)) }
        JSONObject.NULL -> null
        else -> value
    }
