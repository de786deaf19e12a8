// Replacement for Readium written for this project: lookup of enum constants by their JSON value.
package org.readium.r2.shared.util

/**
 * Base of the companions of the enums that are read from JSON: finds a constant by its value.
 */
public open class ValueLookup<E>(private val values: Array<E>, private val keyOf: (E) -> String) {

    /** The constant whose value is [key], or null for null or an unknown value. */
    public fun T(key: String?): E? =
        if (key == null) null else values.firstOrNull { keyOf(it) == key }
}
