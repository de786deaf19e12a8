package app.notes

import app.compose.lambda.HighlightColor
import app.locator.SimpleLocatorData
import app.reader6.ReadingState
import java.time.Instant

/**
 * Fills the ReadingState members and adds page and selectedText, which ReadingState does not
 * declare.
 */
data class NoteItem(
    override val annotationId: String,
    override val locatorData: SimpleLocatorData,
    override val date: Instant,
    override val text: String,
    override val highlightColor: HighlightColor,
    override val percentageInBook: Float,
    val page: Int,
    val selectedText: String
) : ReadingState
