/*
 * Pairs a required text value with an optional language and text direction. toString prints all
 * three.
 */
package app.manifest

data class WpLocalizableString(
    val direction: WpLocalizableStringDirection?,
    val language: String?,
    val value: String
) {
    override fun toString(): String {
        return "WpLocalizableString(" +
                "direction=$direction, " +
                "language=$language, " +
                "value=$value" +
                ")"
    }
}
