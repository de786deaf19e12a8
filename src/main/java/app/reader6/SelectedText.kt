/*
 * Captures a text selection with its on-screen rect, its locator and its percentage in the book.
 */
package app.reader6

import app.document.Rect2
import app.locator.SimpleLocatorData

data class SelectedText(
    val rect: Rect2,
    val selectedText: String,
    val locatorData: SimpleLocatorData,
    val percentageInBook: Float
)
