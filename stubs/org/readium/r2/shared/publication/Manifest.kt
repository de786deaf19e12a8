// Replacement for Readium written for this project: a publication manifest (Web Publication JSON).
package org.readium.r2.shared.publication

import org.json.JSONObject

/**
 * A manifest: metadata (b), links (c), reading order (d) and resources (e).
 */
public class Manifest(
    @JvmField public val b: Metadata,
    @JvmField public val c: List<Link> = emptyList(),
    @JvmField public val d: List<Link> = emptyList(),
    @JvmField public val e: List<Link> = emptyList()
) {

    public val metadata: Metadata
        get() = b

    public companion object {

        /**
         * Reads a manifest; null when it has no "metadata" object. A manifest without
         * "readingOrder" takes its "spine" instead.
         */
        public fun fromJSON(json: JSONObject?): Manifest? {
            val metadata = json?.optJSONObject("metadata") ?: return null
            return Manifest(
                Metadata.fromJSON(metadata),
                Link.listFromJSON(json.optJSONArray("links")),
                Link.listFromJSON(json.optJSONArray("readingOrder") ?: json.optJSONArray("spine")),
                Link.listFromJSON(json.optJSONArray("resources"))
            )
        }
    }
}
