/*
 * Holds a BookmarkSync as highlightDao and implements ParserResult, adding nothing.
 */
package app.storage3

import app.database2.BookmarkSync
import app.database2.ParserResult

class HighlightRepository(
    val highlightDao: BookmarkSync
) : ParserResult
