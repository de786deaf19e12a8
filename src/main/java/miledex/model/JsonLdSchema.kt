/*
 * Describes one node of a JSON-LD schema tree: nested items or properties, required keys, an
 * expected type, a conflict policy and fallback defaults.
 */
package miledex.model

/**
 * defaultValue is computed once in the constructor from type, so copy() with a new type recomputes
 * it.
 */
data class JsonLdSchema(
    val id: JsonLdReference? = null,
    val ref: JsonLdReference? = null,
    val defaultSingleValue: String? = null,
    val defaultArrayValue: List<String>? = null,
    val extraProperties: ConflictPolicy = ConflictPolicy.REMOVE_AND_WARN,
    val items: JsonLdSchema? = null,
    val properties: Map<String, JsonLdSchema>? = null,
    val required: List<String>? = null,
    val type: JsonLdSchemaType? = null,
    val typeCoercionProperty: String? = null,
) {
    // Array schemas use the array default, all other schemas the single default
    val defaultValue: Any? =
        if (type == JsonLdSchemaType.ARRAY) defaultArrayValue else defaultSingleValue
}
