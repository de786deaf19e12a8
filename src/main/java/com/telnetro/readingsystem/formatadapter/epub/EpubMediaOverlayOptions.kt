/*
 * Holds the style settings used during Media Overlay playback and converts them to and from JSON
 * with Jackson. `serialize` writes field names and values into a JSON object that the caller has
 * already opened and will close. `parse` reads a tree `ObjectNode` back into an instance. The two
 * nullable properties are written as explicit JSON nulls. On parsing, a missing value and a JSON
 * null both come back as null, so a round trip keeps null as null.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options that are used for Media Overlay playback of an EPUB publication. These
 * options configure the CSS classes and styles that are applied to the active element.
 *
 * @property activeElementAncestorClass If present, the CSS class to apply to the active element's ancestor elements.
 * @property activeElementStylesOverride If present, inline styles that override the styles of the active element.
 * @property fallbackActiveElementClass The class to apply to the active element.
 * Defaults to "-epub-media-overlay-active".
 * @property fallbackPlaybackActiveClass The class to apply while playback is active.
 * Defaults to "-epub-media-overlay-playing".
 */
data class EpubMediaOverlayOptions (
    val activeElementAncestorClass: String? = null,
    val activeElementStylesOverride: Map<String, String>? = null,
    val fallbackActiveElementClass: String = "-epub-media-overlay-active",
    val fallbackPlaybackActiveClass: String = "-epub-media-overlay-playing"
) {
    /**
     * Writes exactly four fields, in a fixed order, with no surrounding braces, so the caller must
     * wrap the call in writeStartObject and writeEndObject.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        if (activeElementAncestorClass != null) {
            generator.writeFieldName("activeElementAncestorClass")
            generator.writeString(activeElementAncestorClass)
        } else {
            generator.writeNullField("activeElementAncestorClass")
        }
        if (activeElementStylesOverride != null) {
            generator.writeFieldName("activeElementStylesOverride")
            generator.writeStartObject()
            // Styles are written in the map's iteration order; an empty map produces an empty
            // object `{}`, not null.
            activeElementStylesOverride.forEach { (key: String, value: String) ->
                generator.writeFieldName(key)
                generator.writeString(value)
            }
            generator.writeEndObject()
        } else {
            generator.writeNullField("activeElementStylesOverride")
        }
        generator.writeFieldName("fallbackActiveElementClass")
        generator.writeString(fallbackActiveElementClass)
        generator.writeFieldName("fallbackPlaybackActiveClass")
        generator.writeString(fallbackPlaybackActiveClass)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubMediaOverlayOptions {
            val activeElementAncestorClassNode = node.get("activeElementAncestorClass")
            // A missing field and a JSON null are treated the same, which matches the
            // writeNullField output of serialize.
            val activeElementAncestorClass = if (activeElementAncestorClassNode == null || activeElementAncestorClassNode.isNull) {
                null
            } else {
                // asText turns non-string values into text, so a number such as 5 becomes "5".
                activeElementAncestorClassNode.asText()
            }

            val activeElementStylesOverrideNode = node.get("activeElementStylesOverride")
            var activeElementStylesOverride: MutableMap<String, String>? = null
            if (activeElementStylesOverrideNode != null && !activeElementStylesOverrideNode.isNull) {
                // Any present, non-null value that is not an object, such as an array or a string,
                // fails the whole parse.
                if (activeElementStylesOverrideNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing activeElementStylesOverrideNode. Actual: $activeElementStylesOverrideNode")
                }
                // An empty JSON object gives an empty map here, keeping it distinct from the null
                // that an absent field gives.
                activeElementStylesOverride = mutableMapOf()
                val mapItr = activeElementStylesOverrideNode.fields()
                while (mapItr.hasNext()) {
                    val entry = mapItr.next()
                    // Each value becomes text through asText; a nested object or array gives an
                    // empty string rather than an error.
                    val value = entry.value.asText()
                    activeElementStylesOverride[entry.key] = value
                }
            }

            val fallbackActiveElementClassNode = node.get("fallbackActiveElementClass")
            // Only a missing field selects the default. A present value of any kind, including
            // JSON null, goes through asText instead.
            val fallbackActiveElementClass = if (fallbackActiveElementClassNode == null) {
                "-epub-media-overlay-active"
            } else {
                fallbackActiveElementClassNode.asText()
            }

            val fallbackPlaybackActiveClassNode = node.get("fallbackPlaybackActiveClass")
            val fallbackPlaybackActiveClass = if (fallbackPlaybackActiveClassNode == null) {
                "-epub-media-overlay-playing"
            } else {
                fallbackPlaybackActiveClassNode.asText()
            }

            return EpubMediaOverlayOptions(
                activeElementAncestorClass = activeElementAncestorClass,
                activeElementStylesOverride = activeElementStylesOverride,
                fallbackActiveElementClass = fallbackActiveElementClass,
                fallbackPlaybackActiveClass = fallbackPlaybackActiveClass
            )
        }
    }
}
