/*
 * Holds one saved note with its place, time, color and texts, and serves them through the
 * ReadingState getters.
 */
package app.notes

import app.compose.lambda.HighlightColor
import app.locator.SimpleLocatorData
import app.reader6.ReadingState
import java.time.Instant

data class NoteItem(
    val annotationId: String,
    val locatorData: SimpleLocatorData,
    val date: Instant,
    @get:JvmName("textValue") val text: String,
    val highlightColor: HighlightColor,
    val percentageInBook: Float,
    val page: Int,
    val selectedText: String
) : ReadingState {
    /**
     * Progress is taken straight from percentageInBook.
     */
    override fun getProgress(): Float = percentageInBook

    override fun getLocator(): HighlightColor = highlightColor

    override fun getTitle(): String = annotationId

    override fun getBookmarkColor(): SimpleLocatorData = locatorData

    override fun getLastRead(): Instant = date

    override fun getText(): String = text
}
