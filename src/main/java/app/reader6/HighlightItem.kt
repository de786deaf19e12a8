/*
 * Stores one saved highlight and returns its fields through the ReadingState getters.
 */
package app.reader6

import app.compose.lambda.HighlightColor
import app.locator.SimpleLocatorData
import java.time.Instant

data class HighlightItem(
    val annotationId: String,
    val locatorData: SimpleLocatorData,
    val date: Instant,
    @get:JvmName("textValue") val text: String,
    val highlightColor: HighlightColor,
    val percentageInBook: Float,
    val page: Int
): ReadingState {
    override fun getProgress(): Float = percentageInBook

    /**
     * Returns the highlight color, while getBookmarkColor returns the locator data.
     */
    override fun getLocator(): HighlightColor = highlightColor

    override fun getTitle(): String  = annotationId

    override fun getBookmarkColor(): SimpleLocatorData = locatorData

    override fun getLastRead(): Instant = date

    override fun getText(): String = text
}
