/*
 * Describes a linked resource: a required url plus optional metadata such as names, relations,
 * types and integrity, and nested alternate resources of the same type. toString lists all fields.
 */
package app.manifest

data class WpLinkedResourceData(
    val alternate: List<WpLinkedResourceData>?,
    val description: WpLocalizableString?,
    val duration: String?,
    val encodingFormat: String?,
    val extraProperties: Map<String, String>?,
    val integrity: String?,
    val name: List<WpLocalizableString>?,
    val rel: List<String>?,
    val type: List<String>?,
    val url: String
) {
    override fun toString(): String {
        return "WpLinkedResourceData(" +
                "alternate=$alternate, " +
                "description=$description, " +
                "duration=$duration, " +
                "encodingFormat=$encodingFormat, " +
                "extraProperties=$extraProperties, " +
                "integrity=$integrity, " +
                "name=$name, " +
                "rel=$rel, " +
                "type=$type, " +
                "url=$url" +
                ")"
    }

    /**
     * The companion is empty, so it only gives companion extension functions a
     * WpLinkedResourceData.Companion receiver.
     */
    companion object
}
