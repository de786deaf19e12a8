package app.manifest

/** A property of a web publication manifest that a validation error refers to. */
enum class WpManifestProperty
