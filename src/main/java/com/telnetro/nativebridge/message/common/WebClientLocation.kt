/*
 * Models a web client location as one of two variants, each tied to a WebClientLocationType, and
 * moves it to and from Jackson JSON. serialize writes fields into an object the caller has already
 * opened: first "type" through the enum, then the variant's own fields. Each variant's parse reads
 * those fields back from an ObjectNode but never looks at "type", so the caller must choose which
 * variant's parse to call. A missing required property raises IOException.
 */
package com.telnetro.nativebridge.message.common

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class WebClientLocation(
    val type: WebClientLocationType,
) {
    /**
     * Writes only the type field. Subclasses call it first and then append their own fields, so
     * type always comes before them.
     */
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        this.type.serialize(generator)
    }

    class Locator(
        val locator: SimpleLocatorData
    ) : WebClientLocation(
        type = WebClientLocationType.LOCATOR
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            // The braces for the nested locator object are written here, around whatever writeJson
            // emits.
            generator.writeStartObject()
            this.locator.writeJson(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): Locator {
                val locator: SimpleLocatorData
                val nodeTmpLocator = node.get("locator")
                if (nodeTmpLocator == null) {
                    throw IOException("JsonParser: Property missing when parsing Locator: 'locator'")
                } else {
                    // A locator that is present but is an array or a scalar is rejected before
                    // SimpleLocatorData.fromJson sees it.
                    if (nodeTmpLocator !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $nodeTmpLocator")
                    }
                    locator = nodeTmpLocator.let { SimpleLocatorData.fromJson(it) }
                }
                
                return Locator(
                    locator = locator
                )
            }
        }
    }

    class NavigationItem(
        val publicationId: Int,
        val navigationItemId: Int,
    ) : WebClientLocation(
        type = WebClientLocationType.NAVIGATION_ITEM
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)
            generator.writeFieldName("navigationItemId")
            generator.writeNumber(this.navigationItemId)
        }

        companion object {
            fun parse(node: ObjectNode): NavigationItem {
                val publicationId: Int
                val nodeTmpPublicationId = node.get("publicationId")
                if (nodeTmpPublicationId == null) {
                    throw IOException("JsonParser: Property missing when parsing NavigationItem: 'publicationId'")
                } else {
                    // asInt converts rather than rejects: Jackson parses numeric text such as "42"
                    // to 42 and returns 0 for a node it cannot convert.
                    publicationId = nodeTmpPublicationId.asInt()
                }
                
                val navigationItemId: Int
                val nodeTmpNavigationItemId = node.get("navigationItemId")
                if (nodeTmpNavigationItemId == null) {
                    throw IOException("JsonParser: Property missing when parsing NavigationItem: 'navigationItemId'")
                } else {
                    navigationItemId = nodeTmpNavigationItemId.asInt()
                }
                
                return NavigationItem(
                    publicationId = publicationId,
                    navigationItemId = navigationItemId
                )
            }
        }
    }
}
