package app.manifest

/** Text direction of a localizable string in a web publication manifest, with its JSON value. */
enum class WpLocalizableStringDirection(val value: String) {
    LTR("ltr"),
    RTL("rtl");

    companion object {
        /** The directions by JSON value. */
        val lookup: Lazy<Map<String, WpLocalizableStringDirection>> = lazy { entries.associateBy { it.value } }
    }
}
