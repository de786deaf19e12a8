// Replacement for Readium written for this project: the EPUB rendition layout.
package org.readium.r2.shared.publication.epub

import org.readium.r2.shared.util.ValueLookup

/** Whether EPUB content is laid out at a fixed size or reflows. */
public enum class EpubLayout(public val value: String) {
    FIXED("fixed"),
    REFLOWABLE("reflowable");

    public companion object : ValueLookup<EpubLayout>(values(), EpubLayout::value)
}
