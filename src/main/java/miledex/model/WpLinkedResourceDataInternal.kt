/*
 * Holds a linked resource in its internal parsed form and converts it to WpLinkedResourceData.
 * toResource walks alternates recursively, so nested alternates are converted with the same rules.
 */
package miledex.model

import app.manifest.WpLinkedResourceData
import app.manifest.WpLocalizableString

/**
 * Only duration and url are mutable; all other fields are fixed after construction.
 */
data class WpLinkedResourceDataInternal(
    val alternate: List<WpLinkedResourceDataInternal>?,
    val description: WpLocalizableString?,
    var duration: String?,
    val encodingFormat: String?,
    val extraProperties: Map<String, Any>?,
    val integrity: String?,
    val name: List<WpLocalizableString>?,
    val rel: List<String>?,
    val type: List<String>?,
    var url: String,
) {

    /**
     * Extra property values of any type are flattened with toString, so a nested map becomes its
     * string form; a null map stays null.
     */
    fun toResource(): WpLinkedResourceData {
        return WpLinkedResourceData(
            alternate = alternate?.map { it.toResource() },
            description = description,
            duration = duration,
            encodingFormat = encodingFormat,
            extraProperties = extraProperties?.mapValues { it.value.toString() },
            integrity = integrity,
            name = name,
            rel = rel,
            type = type,
            url = url
        )
    }
}
