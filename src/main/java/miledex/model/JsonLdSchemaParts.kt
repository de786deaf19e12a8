package miledex.model

/** The IRI a schema is known by (its id) or points to (its ref). */
@JvmInline
value class JsonLdReference(val iri: String)

/** What processing does with properties the schema does not name. */
enum class ConflictPolicy {
    REMOVE_AND_WARN,
}

/** The JSON type a schema describes. */
enum class JsonLdSchemaType {
    STRING,
    NUMBER,
    BOOLEAN,
    OBJECT,
    ARRAY,
}
