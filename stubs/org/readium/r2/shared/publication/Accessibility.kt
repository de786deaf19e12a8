// Replacement for Readium written for this project: the accessibility metadata terms in use.
package org.readium.r2.shared.publication

import org.readium.r2.shared.util.ValueLookup

/**
 * Accessibility metadata of a publication; only its access modes are read by the app.
 */
public class Accessibility private constructor() {

    /** A sense through which all the content can be perceived (schema.org accessModeSufficient). */
    public enum class PrimaryAccessMode(public val value: String) {
        AUDITORY("auditory"),
        TACTILE("tactile"),
        TEXTUAL("textual"),
        VISUAL("visual");

        public companion object : ValueLookup<PrimaryAccessMode>(values(), PrimaryAccessMode::value)
    }
}
