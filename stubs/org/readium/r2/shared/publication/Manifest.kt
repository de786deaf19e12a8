// Replacement for Readium written for this project: a publication manifest (Web Publication JSON or EPUB).
package org.readium.r2.shared.publication

import java.io.File
import java.util.zip.ZipFile
import org.json.JSONObject

/**
 * A manifest: metadata (b), links (c), reading order (d), resources (e) and table of contents (f).
 */
public class Manifest(
    @JvmField public val b: Metadata,
    @JvmField public val c: List<Link> = emptyList(),
    @JvmField public val d: List<Link> = emptyList(),
    @JvmField public val e: List<Link> = emptyList(),
    @JvmField public val f: List<Link> = emptyList()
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
                Link.listFromJSON(json.optJSONArray("resources")),
                Link.listFromJSON(json.optJSONArray("toc"))
            )
        }

        /**
         * The manifest of the EPUB [file] with [metadata]: the reading order, resources and table of
         * contents that its package document and navigation document (or NCX) give. Throws
         * IOException when the file is no readable EPUB package, XmlPullParserException when the
         * package document that container.xml names is not in it.
         */
        @JvmStatic
        public fun fromEpub(file: File, metadata: Metadata): Manifest {
            val epub = ZipFile(file).use { EpubPackage(it) }
            return Manifest(metadata, emptyList(), epub.readingOrder, epub.resources, epub.tableOfContents)
        }
    }
}
