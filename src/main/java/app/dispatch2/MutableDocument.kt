package app.dispatch2

import java.util.UUID

/**
 * A document being written: a new one, or a copy of a read one, whose properties are set before
 * the collection saves it.
 */
class MutableDocument internal constructor(
    collection: CollectionRef?,
    id: String,
    revisionId: String?,
    properties: Map<String, Any?>,
) : DocumentSnapshot(collection, id, revisionId, properties) {
    /** A new document with the given id, or a generated one when [id] is null. */
    constructor(id: String?) : this(null, id ?: UUID.randomUUID().toString(), null, emptyMap())

    /** A copy of [document] to change; a new document with a generated id when it is null. */
    constructor(document: DocumentSnapshot?) : this(
        document?.collection,
        document?.getId() ?: UUID.randomUUID().toString(),
        document?.revisionId,
        document?.toMap() ?: emptyMap(),
    )

    /** A new document with the given id and, when given, initial properties. */
    constructor(collection: CollectionRef?, id: String?, data: Map<String, Any?>?) :
        this(collection, id ?: UUID.randomUUID().toString(), null, data ?: emptyMap())

    fun setString(value: String?, key: String): MutableDocument = apply { properties[key] = value }

    fun setInt(value: Int, key: String): MutableDocument = apply { properties[key] = value }

    fun setValue(value: Any?, key: String): MutableDocument = apply { properties[key] = value }

    fun setBoolean(key: String, value: Boolean): MutableDocument = apply { properties[key] = value }

    fun setFloat(key: String, value: Float): MutableDocument = apply { properties[key] = value }

    fun remove(key: String): MutableDocument = apply { properties.remove(key) }
}

/** The name the repositories give a document being written. */
typealias t0_2 = MutableDocument

/**
 * An array property of a document being written.
 */
class MutableDocumentArray(values: List<Any?> = emptyList()) {
    private val values: MutableList<Any?> = values.toMutableList()

    fun addValue(value: Any?): MutableDocumentArray = apply { values.add(value) }

    fun toList(): List<Any?> = values.toList()
}
