package document

/** The relations of a licence document's links that the app looks up, by their JSON [value]. */
enum class PropertyKeys(val value: String) {
    /** The link to the protected publication. */
    Publication("publication"),
}
