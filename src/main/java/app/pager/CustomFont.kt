/*
 * Holds a font's asset path together with its family and display names.
 */
package app.pager

data class CustomFont(
    val assetPath: String,
    val familyName: String,
    val displayName: String
)
