/*
 * Holds one rights snapshot read from a stored document: the file and license ids, the owner, and
 * the remaining copy and print counts.
 */
package app.renrovan

import app.db.DocumentEntity

data class CouchBaseRenroVanSnapshot(
    override val couchBaseDocumentId: String?,
    val fileId: String,
    val licenseId: String,
    override val version: String = "0.0.1",
    val issuer: String?,
    val userId: String?,
    val charactersToCopyLeft: Int?,
    val pagesToPrintLeft: Int?
) : DocumentEntity
