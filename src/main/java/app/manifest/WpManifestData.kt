/*
 * Immutable holder for manifest metadata in which most properties are optional and default to null
 * or an empty collection. Only conformsTo, name and type have no default, so every caller must
 * supply them. Element types are Any, so nothing here checks what the lists contain.
 */
package app.manifest

/**
 * As a data class, equals compares every property, and copy is shallow, so the ArrayList fields
 * are shared between a value and its copies.
 */
data class WpManifestData(

    val abridged: Boolean? = null,

    val accessMode: List<Any>? = null,

    val accessModeSufficient: List<Any>? = null,

    val accessibilityFeature: List<Any>? = null,

    val accessibilityHazard: List<Any>? = null,

    val accessibilitySummary: WpLocalizableString? = null,

    val artist: List<Any>? = null,

    val author: List<Any>? = null,

    val colorist: List<Any>? = null,

    val conformsTo: ArrayList<Any>,

    val contributor: List<Any>? = null,

    val creator: List<Any>? = null,

    val dateModified: String? = null,

    val datePublished: String? = null,

    val direction: String? = null,

    val duration: String? = null,

    val editor: List<Any>? = null,

    val extraProperties: Map<String, Any>? = null,

    val id: String? = null,

    val illustrator: List<Any>? = null,

    val inLanguage: List<Any>? = null,

    val inker: List<Any>? = null,

    val letterer: List<Any>? = null,

    val links: ArrayList<Any> = ArrayList(),

    val name: List<Any>,

    val penciler: List<Any>? = null,

    val publisher: List<Any>? = null,

    val readBy: List<Any>? = null,

    val readingOrder: List<Any> = emptyList(),

    val readingProgression: String? = null,

    val resources: ArrayList<Any> = ArrayList(),

    val translator: List<Any>? = null,

    val type: List<Any>,

    val uniqueResources: List<Any> = emptyList(),

    val url: List<Any>? = null,
) {
    /**
     * The empty companion object lets extension members be declared on WpManifestData.Companion.
     */
    companion object
}
