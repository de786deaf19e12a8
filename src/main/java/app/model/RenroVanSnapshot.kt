/*
 * Immutable value pairing a file hash and license id with an optional document id and two optional
 * counts.
 */
package app.model

data class RenroVanSnapshot(
    val fileHash: String,
    val licenseId: String,
    val couchBaseDocId: String?,
    val charactersToCopyLeft: Int?,
    val pagesToPrintLeft: Int?
)
