/*
 * Holds one highlight as read from a synced document; HighlightSyncer builds it in processDocument
 * and turns it into a database row in applyChange.
 */
package app.coroutines.publication

import app.db.DocumentEntity

class HighlightRecord(
    val highlightId: String,
    val issuer: String,
    val userId: String,
    val fileStateId: String,
    override val version: String,
    val modifiedAt: String,
    val position: String,
    val pageNumber: Int,
    val pageProgress: Float,
    val color: Int,
    val text: String
) : DocumentEntity {
    companion object
}
