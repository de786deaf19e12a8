// Replacement for Readium written for this project: the options of a search in a publication.
package org.readium.r2.shared.publication.services.search

/**
 * Searches the content of a publication.
 */
public interface SearchService {

    /**
     * Options of a search: case sensitive (a), diacritic sensitive (b), whole word (c), exact
     * match (d), language as a BCP 47 tag (e), regular expression (f), other options (g).
     * Null means the engine's default.
     */
    public class Options(
        @JvmField public val a: Boolean?,
        @JvmField public val b: Boolean?,
        @JvmField public val c: Boolean?,
        @JvmField public val d: Boolean?,
        @JvmField public val e: String?,
        @JvmField public val f: Boolean?,
        @JvmField public val g: Map<String, String>
    )
}
