/*
 * Holds one highlighted passage with its color id, location in the book and last modification
 * time.
 */
package app.model2

import java.time.Instant

data class Highlight(
    val id: Long,
    val page: Int,
    val percentageInBook: Float,
    val highlightId: String?,
    val colorId: Int,
    val text: String,
    val fileStateId: String,
    val position: String,
    val modifiedAt: Instant
) {
}
