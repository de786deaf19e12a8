/*
 * Holds one user collection as a database document entity: its name, icon, issuer, owning user,
 * creation time and the ids of its books.
 */
package app.collection

import app.db.DocumentEntity

data class UserCollectionDocument(
    val name: String,
    val iconId: Int,
    override val couchBaseDocumentId: String?,
    val issuer: String,
    val userId: String,
    val createdAt: String,
    val bookIds: List<String>,
) : DocumentEntity {
    /**
     * Takes iconId before name, and always starts the collection with an empty list of book ids.
     */
    constructor(
        iconId: Int,
        name: String,
        couchBaseDocumentId: String?,
        issuer: String,
        userId: String,
        createdAt: String
    ) : this(name, iconId, couchBaseDocumentId, issuer, userId, createdAt, emptyList())

    companion object
}
