package org.readium.r2.shared.util

import kotlinx.serialization.Serializable
import shared.LanguageSerializer
import java.util.Locale

/**
 * Represents a language tag.
 */
@Serializable(LanguageSerializer::class)
public class Language(code: String) {

    /** The normalized language tag, with _ replaced by - as separator. */
    public val code: String = code.replace("_", "-")

    /** The locale from the normalized code. */
    public val locale: Locale by lazy { Locale.forLanguageTag(this.code) }

    init {
        // Created but never read.
        lazy { locale.language }
    }

    /**
     * Compares the normalized code, so "en_US" and "en-US" are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Language

        if (code != other.code) return false

        return true
    }

    /**
     * Uses the same normalized code as equals, keeping the two consistent.
     */
    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = "Language($code)"

    public companion object
}
