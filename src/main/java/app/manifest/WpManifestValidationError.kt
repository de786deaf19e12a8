/*
 * Pairs a validation message with the manifest property it concerns, which may be null.
 */
package app.manifest

data class WpManifestValidationError(val property: WpManifestProperty?, val message: String) {
    companion object
}
