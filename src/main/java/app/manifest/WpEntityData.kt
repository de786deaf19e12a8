/*
 * Holds one parsed entity: a required list of localized names plus an optional id, identifiers,
 * types, url and string-valued extra properties. toString prints every field.
 */
package app.manifest

data class WpEntityData(
    val extraProperties: Map<String, String>?,
    val id: String?,
    val identifier: List<String>?,
    val name: ArrayList<WpLocalizableString>,
    val type: List<String>?,
    val url: String?
) {
    override fun toString(): String {
        return "WpEntityData(" +
                "extraProperties=$extraProperties, " +
                "id=$id, " +
                "identifier=$identifier, " +
                "name=$name, " +
                "type=$type, " +
                "url=$url" +
                ")"
    }
}
