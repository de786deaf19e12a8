/*
 * Reads rows from table highlights on the connection passed in as the callback argument, and kind
 * picks either a single-row lookup or a list. Both branches prepare a statement, bind key as its
 * only parameter and resolve every column index by name. They then step through the rows and map
 * each one to a HighlightEntity, turning bookmarkedAt into an Instant through the database's
 * converters. The statement is closed in a finally block on every path, including thrown errors.
 */
package app.database2

import callbacks.ResultCallback
import cursors.CursorUtil
import sqlite.SqlConnection

// kind 0 loads the highlight with the given highlightId; any other kind lists the highlights of the given fileStateId
class HighlightQuery(
    val key: String,
    val database: AnnotationDatabase,
    val kind: Int,
) : ResultCallback {
    /**
     * Returns a HighlightEntity or null for kind 0, and an ArrayList of HighlightEntity for any
     * other kind, so callers must cast to match the kind they passed.
     */
    override fun invoke(arg: Any?): Any? {
        val connection = arg as SqlConnection
        when (kind) {
            0 -> {
                // The query has no ORDER BY or LIMIT, so if several rows share the highlightId,
                // only the first row SQLite steps to is returned.
                val statement = connection.prepare("SELECT * FROM highlights WHERE highlightId = ?")
                try {
                    statement.bindText(1, key)
                    // All column indices are looked up before stepping, so a renamed or missing
                    // column throws here, before any row is read.
                    val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val pageIndex = CursorUtil.getColumnIndexOrThrow(statement, "page")
                    val percentageIndex = CursorUtil.getColumnIndexOrThrow(statement, "percentageInBook")
                    val highlightIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "highlightId")
                    val colorIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "colorId")
                    val textIndex = CursorUtil.getColumnIndexOrThrow(statement, "text")
                    val fileStateIndex = CursorUtil.getColumnIndexOrThrow(statement, "fileStateId")
                    val positionIndex = CursorUtil.getColumnIndexOrThrow(statement, "position")
                    val bookmarkedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "bookmarkedAt")
                    if (statement.step()) {
                        val id = statement.getLong(idIndex)
                        // Integer columns come back as Long and are narrowed with toInt. REAL
                        // columns come back as Double and are narrowed with toFloat, so 0.375
                        // stored in percentageInBook reads back as 0.375f.
                        val page = statement.getLong(pageIndex).toInt()
                        val percentage = statement.getDouble(percentageIndex).toFloat()
                        // highlightId is nullable in the entity, so a SQL NULL maps to null
                        // instead of being read as a string.
                        val highlightId = if (statement.isNull(highlightIdIndex)) null else statement.getString(highlightIdIndex)
                        val colorId = statement.getLong(colorIdIndex).toInt()
                        val text = statement.getString(textIndex)
                        val fileStateId = statement.getString(fileStateIndex)
                        val position = statement.getString(positionIndex)
                        // bookmarkedAt is read as a Long, or null for SQL NULL, and passed to the
                        // converter. If the converter gives no Instant, the read throws, because
                        // the entity's time field is non-null.
                        val bookmarkedAt = if (statement.isNull(bookmarkedAtIndex)) null else statement.getLong(bookmarkedAtIndex)
                        val converter = database.converters.value
                        val instant = converter.millisToInstant(bookmarkedAt)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        return HighlightEntity(id, page, percentage, highlightId, colorId, text, fileStateId, position, instant)
                    } else {
                        return null
                    }
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Lists every highlight whose fileStateId equals key, which is the column the
                // entity indexes. The list comes back in whatever order SQLite yields, since there
                // is no ORDER BY.
                val statement = connection.prepare("SELECT * FROM highlights WHERE fileStateId = ?")
                try {
                    statement.bindText(1, key)
                    val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val pageIndex = CursorUtil.getColumnIndexOrThrow(statement, "page")
                    val percentageIndex = CursorUtil.getColumnIndexOrThrow(statement, "percentageInBook")
                    val highlightIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "highlightId")
                    val colorIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "colorId")
                    val textIndex = CursorUtil.getColumnIndexOrThrow(statement, "text")
                    val fileStateIndex = CursorUtil.getColumnIndexOrThrow(statement, "fileStateId")
                    val positionIndex = CursorUtil.getColumnIndexOrThrow(statement, "position")
                    val bookmarkedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "bookmarkedAt")
                    val result = ArrayList<HighlightEntity>()
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val page = statement.getLong(pageIndex).toInt()
                        val percentage = statement.getDouble(percentageIndex).toFloat()
                        val highlightId = if (statement.isNull(highlightIdIndex)) null else statement.getString(highlightIdIndex)
                        val colorId = statement.getLong(colorIdIndex).toInt()
                        val text = statement.getString(textIndex)
                        val fileStateId = statement.getString(fileStateIndex)
                        val position = statement.getString(positionIndex)
                        val bookmarkedAt = if (statement.isNull(bookmarkedAtIndex)) null else statement.getLong(bookmarkedAtIndex)
                        // The converter is fetched again for each row. One row whose bookmarkedAt
                        // gives no Instant makes the whole list read throw, and nothing is
                        // returned.
                        val converter = database.converters.value
                        val instant = converter.millisToInstant(bookmarkedAt)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        result += HighlightEntity(id, page, percentage, highlightId, colorId, text, fileStateId, position, instant)
                    }
                    // When no row matches, the loop never runs and an empty list is returned, not
                    // null.
                    return result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
