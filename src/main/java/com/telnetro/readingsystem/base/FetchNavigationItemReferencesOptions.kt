/*
 * Holds the options for fetching navigation item references and converts them to and from JSON
 * with Jackson: serialize writes field names and values into an object the caller has already
 * opened, and parse rebuilds the options from an ObjectNode, using the constructor defaults for
 * absent fields.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * @property collectionTypes Collection type of references kept
 * @property greedy Return more results even if they aren't needed
 */
public data class FetchNavigationItemReferencesOptions(
    public val collectionTypes: List<NavigationCollectionType>? = null,
    public val greedy: Boolean = false,
) {
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        // collectionTypes is written only when non-null, so a null list round-trips as an absent
        // key and parses back to null; an empty list still writes an empty array.
        this.collectionTypes?.let { collectionTypes ->
            generator.writeFieldName("collectionTypes")
            generator.writeStartArray()

            for (elem in collectionTypes) {
                elem.serialize(generator)
            }

            generator.writeEndArray()
        }

        generator.writeFieldName("greedy")
        generator.writeBoolean(greedy)

    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(
            node: ObjectNode,
        ): FetchNavigationItemReferencesOptions {
            val collectionTypes: List<NavigationCollectionType>? = node.get("collectionTypes")?.let {
                it.map { NavigationCollectionType.parse(it) }
            }

            // asBoolean coerces rather than validates, so a non-boolean value yields a boolean
            // instead of an error.
            val greedy: Boolean = node.get("greedy")?.let {
                it.asBoolean()
            } ?: false

            return FetchNavigationItemReferencesOptions(
                collectionTypes = collectionTypes,
                greedy = greedy,
            )
        }
    }
}
