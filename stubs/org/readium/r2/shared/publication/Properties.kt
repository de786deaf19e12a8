// Replacement for Readium written for this project: the free-form properties of a link.
package org.readium.r2.shared.publication

/**
 * The properties of a [Link], as read from its JSON "properties" object.
 */
public class Properties(public val otherProperties: Map<String, Any?> = emptyMap()) {

    override fun equals(other: Any?): Boolean = other is Properties && otherProperties == other.otherProperties

    override fun hashCode(): Int = otherProperties.hashCode()
}
