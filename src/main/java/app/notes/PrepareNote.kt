/*
 * Holds a note's location, text, color, selected text and book percentage, without NoteItem's id,
 * date or page.
 */
package app.notes

import app.compose.lambda.HighlightColor
import app.locator.SimpleLocatorData

data class PrepareNote(
    val locatorData: SimpleLocatorData,
    val textNote: String,
    val highlightColor: HighlightColor,
    val selectedText: String,
    val percentageInBook: Float
)
