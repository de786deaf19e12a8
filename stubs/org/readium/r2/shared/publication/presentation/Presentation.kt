// Replacement for Readium written for this project: the presentation hints of a publication.
package org.readium.r2.shared.publication.presentation

import org.readium.r2.shared.publication.epub.EpubLayout
import org.readium.r2.shared.util.ValueLookup

/**
 * How a publication asks to be shown; every hint is optional.
 */
public class Presentation(
    public val clipped: Boolean? = null,
    public val continuous: Boolean? = null,
    public val fit: Fit? = null,
    public val orientation: Orientation? = null,
    public val overflow: Overflow? = null,
    public val spread: Spread? = null,
    public val layout: EpubLayout? = null
) {

    /** How the content fits the viewport. */
    public enum class Fit(public val value: String) {
        WIDTH("width"),
        HEIGHT("height"),
        CONTAIN("contain"),
        COVER("cover");

        public companion object : ValueLookup<Fit>(values(), Fit::value)
    }

    /** The orientation the content is meant for. */
    public enum class Orientation(public val value: String) {
        AUTO("auto"),
        LANDSCAPE("landscape"),
        PORTRAIT("portrait");

        public companion object : ValueLookup<Orientation>(values(), Orientation::value)
    }

    /** Whether the content is paginated or scrolled. */
    public enum class Overflow(public val value: String) {
        AUTO("auto"),
        PAGINATED("paginated"),
        SCROLLED("scrolled");

        public companion object : ValueLookup<Overflow>(values(), Overflow::value)
    }

    /** When two pages are shown side by side. */
    public enum class Spread(public val value: String) {
        AUTO("auto"),
        BOTH("both"),
        NONE("none"),
        LANDSCAPE("landscape");

        public companion object : ValueLookup<Spread>(values(), Spread::value)
    }
}
