package readerui

import app.reader6.HighlightItem

/** The highlight the reader has selected on the page, which the selection menu acts on. */
data class TextSelection(val highlight: HighlightItem)
