package app.db

/**
 * An entity read from, or written to, a synced Couchbase Lite document: the document's id and the
 * version of its format, when the entity keeps them.
 */
interface DocumentEntity {
    val couchBaseDocumentId: String? get() = null
    val version: String? get() = null
}
