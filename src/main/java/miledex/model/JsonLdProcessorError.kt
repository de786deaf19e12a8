/*
 * Describes one schema violation: its path, schema rule and offending value.
 */
package miledex.model

data class JsonLdProcessorError(
    val path: ArrayList<Any>,
    val schemaId: String,
    val schemaProperty: String,
    val schemaRule: String?,
    val value: Any?,
)
