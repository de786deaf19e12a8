/*
 * Holds a publication manifest in its internal form. Most fields are nullable for optional values,
 * while conformsTo, links and resources are non-null ArrayLists that can be appended to in place.
 */
package miledex.model

import app.manifest.WpLocalizableString

/**
 * The var fields are conformsTo, dateModified, datePublished, duration, id, links, name,
 * readingOrder, readingProgression, resources, type, uniqueResources and url; they can be
 * reassigned after construction, and the other fields cannot.
 */
data class WpManifestDataInternal(
    val abridged: Boolean?,
    val accessMode: List<String>?,
    val accessModeSufficient: List<String>?,
    val accessibilityFeature: List<String>?,
    val accessibilityHazard: List<String>?,
    val accessibilitySummary: WpLocalizableString?,
    val artist: List<WpLocalizableString>?,
    val author: List<WpLocalizableString>?,
    val colorist: List<WpLocalizableString>?,
    var conformsTo: ArrayList<String>,
    val contributor: List<WpLocalizableString>?,
    val creator: List<WpLocalizableString>?,
    var dateModified: String?,
    var datePublished: String?,
    val direction: String?,
    var duration: String?,
    val editor: List<WpLocalizableString>?,
    val extraProperties: Map<String, Any>?,
    var id: String?,
    val illustrator: List<WpLocalizableString>?,
    val inLanguage: List<String>?,
    val inker: List<WpLocalizableString>?,
    val letterer: List<WpLocalizableString>?,
    var links: ArrayList<WpLinkedResourceDataInternal>,
    var name: List<WpLocalizableString>?,
    val penciler: List<WpLocalizableString>?,
    val publisher: List<WpLocalizableString>?,
    val readBy: List<WpLocalizableString>?,
    var readingOrder: List<WpLinkedResourceDataInternal>?,
    var readingProgression: String?,
    var resources: ArrayList<WpLinkedResourceDataInternal>,
    val translator: List<WpLocalizableString>?,
    var type: List<String>?,
    var uniqueResources: List<String>?,
    var url: List<String>?,
)
