package app.dispatch2

/**
 * A document read from a collection: its id, the revision it was read at and its properties, as
 * maps, lists, strings, numbers, booleans and nulls.
 */
open class DocumentSnapshot internal constructor(
    internal val collection: CollectionRef?,
    val id: String,
    internal var revisionId: String?,
    properties: Map<String, Any?>,
) {
    protected val properties: LinkedHashMap<String, Any?> = LinkedHashMap(properties)

    @JvmName("documentId")
    fun getId(): String = id

    fun contains(key: String): Boolean = properties.containsKey(key)

    fun getString(key: String): String? = properties[key] as? String

    /** A number truncated to Int; 0 when the value is absent or not a number. */
    fun getInt(key: String): Int = (properties[key] as? Number)?.toInt() ?: 0

    fun getFloat(key: String): Float = (properties[key] as? Number)?.toFloat() ?: 0f

    /** True for true and for a non-zero number, as Couchbase Lite reads booleans. */
    fun getBoolean(key: String): Boolean = when (val value = properties[key]) {
        is Boolean -> value
        is Number -> value.toDouble() != 0.0
        else -> false
    }

    fun getArray(key: String): List<Any?>? = when (val value = properties[key]) {
        is MutableDocumentArray -> value.toList()
        is List<*> -> value
        else -> null
    }

    /** The properties as plain maps and lists, ready to be written as JSON. */
    fun toMap(): Map<String, Any?> = properties.mapValues { (_, value) -> plain(value) }

    /** A mutable copy to change and save. */
    fun toMutable(): MutableDocument = MutableDocument(this)

    private fun plain(value: Any?): Any? = when (value) {
        is MutableDocumentArray -> value.toList().map { plain(it) }
        is Map<*, *> -> value.mapValues { plain(it.value) }
        is List<*> -> value.map { plain(it) }
        else -> value
    }
}

/** The names the repositories give a read document. */
typealias Document = DocumentSnapshot
typealias g0_2 = DocumentSnapshot
