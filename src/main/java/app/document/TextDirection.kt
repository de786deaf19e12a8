package app.document

/**
 * The base direction of a localizable string, as the HTML dir attribute gives it.
 */
enum class TextDirection(val value: String) {
    LTR("ltr"),
    RTL("rtl"),
    AUTO("auto"),
    ;

    companion object {
        /** Each direction by its attribute value. */
        val byValue: Lazy<Map<String, TextDirection>> = lazy { entries.associateBy { it.value } }
    }
}
