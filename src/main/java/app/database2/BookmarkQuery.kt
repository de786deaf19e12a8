/*
 * Reads bookmarks over a given SQLite connection and maps each row into a BookmarkEntity. The
 * object is itself a function from connection to result, and the declared return type is Any?, so
 * callers must cast it back: kind 0 gives a single BookmarkEntity or null, and any other kind
 * gives an ArrayList that may be empty. Each branch resolves every column index by name before
 * stepping through rows. The stored timestamp goes through the converter held by dbHolder.
 */
package app.database2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

/** Loads bookmarks: kind 0 looks one up by bookmarkId, any other kind lists those of a fileStateId. */
class BookmarkQuery(
    val argument: String,
    val dbHolder: ReaderStateCallback,
    val kind: Int
) : (SQLiteConnection) -> Any? {
    /**
     * Each branch prepares its own statement and closes it in finally, so the statement is
     * released whether mapping returns normally or throws.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        if (kind == 0) {
            val statement = connection.prepare("SELECT * FROM bookmarks WHERE bookmarkId = ?")
            try {
                // Parameter indexes are 1-based, so argument fills the query's single placeholder.
                statement.bindText(1, argument)
                // getColumnIndexOrThrow throws when a column is missing, so a table lacking any of
                // these nine columns fails before any row is read.
                val cDual = getColumnIndexOrThrow(statement, "id")
                val cDualStartPage1b = getColumnIndexOrThrow(statement, "page")
                val cStartPageOffsetPx1b = getColumnIndexOrThrow(statement, "percentageInBook")
                val cEntryName = getColumnIndexOrThrow(statement, "bookmarkId")
                val cLastModified = getColumnIndexOrThrow(statement, "fileStateId")
                val cTitleManifest = getColumnIndexOrThrow(statement, "position")
                val cTitleOpf = getColumnIndexOrThrow(statement, "name")
                val cTitleDefault = getColumnIndexOrThrow(statement, "customName")
                val cTitleWorkId = getColumnIndexOrThrow(statement, "bookmarkedAt")
                var result: app.database2.BookmarkEntity? = null
                // Only the first matching row is read, and any further rows with the same
                // bookmarkId are ignored; with no match, result stays null.
                if (statement.step()) {
                    // page is read as a Long and narrowed with toInt, and percentageInBook is read
                    // as a double and narrowed to Float. Only bookmarkId and customName are
                    // checked with isNull; the other text columns are read directly. A null
                    // bookmarkedAt column, or a null from millisToInstant, ends in error() with
                    // IllegalStateException.
                    result = app.database2.BookmarkEntity(
                        id = statement.getLong(cDual),
                        page = statement.getLong(cDualStartPage1b).toInt(),
                        percentageInBook = statement.getDouble(cStartPageOffsetPx1b).toFloat(),
                        bookmarkId = if (statement.isNull(cEntryName)) null else statement.getText(cEntryName),
                        fileStateId = statement.getText(cLastModified),
                        position = statement.getText(cTitleManifest),
                        name = statement.getText(cTitleOpf),
                        customName = if (statement.isNull(cTitleDefault)) null else statement.getText(cTitleDefault),
                        bookmarkedAt = dbHolder.converter.value.millisToInstant(if (statement.isNull(cTitleWorkId)) null else statement.getLong(cTitleWorkId))
                            ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    )
                }
                return result
            } finally {
                statement.close()
            }
        } else {
            // Same column mapping as the single-row branch, but every row for the file state is
            // collected.
            val statement = connection.prepare("SELECT * FROM bookmarks WHERE fileStateId = ?")
            try {
                statement.bindText(1, argument)
                val cDual2 = getColumnIndexOrThrow(statement, "id")
                val cStartPage1b = getColumnIndexOrThrow(statement, "page")
                val cStartPageOffsetPx2 = getColumnIndexOrThrow(statement, "percentageInBook")
                val cEntryPath = getColumnIndexOrThrow(statement, "bookmarkId")
                val cLangCodeManifest = getColumnIndexOrThrow(statement, "fileStateId")
                val cTitleDefault2 = getColumnIndexOrThrow(statement, "position")
                val cBookTitleDefault1b = getColumnIndexOrThrow(statement, "name")
                val cBookTitleDefault2 = getColumnIndexOrThrow(statement, "customName")
                val cLastModified2 = getColumnIndexOrThrow(statement, "bookmarkedAt")
                val rows = ArrayList<app.database2.BookmarkEntity>()
                // Steps until the cursor is exhausted, so no match returns an empty list rather
                // than null.
                while (statement.step()) {
                    rows.add(
                        app.database2.BookmarkEntity(
                            id = statement.getLong(cDual2),
                            page = statement.getLong(cStartPage1b).toInt(),
                            percentageInBook = statement.getDouble(cStartPageOffsetPx2).toFloat(),
                            bookmarkId = if (statement.isNull(cEntryPath)) null else statement.getText(cEntryPath),
                            fileStateId = statement.getText(cLangCodeManifest),
                            position = statement.getText(cTitleDefault2),
                            name = statement.getText(cBookTitleDefault1b),
                            customName = if (statement.isNull(cBookTitleDefault2)) null else statement.getText(cBookTitleDefault2),
                            bookmarkedAt = dbHolder.converter.value.millisToInstant(if (statement.isNull(cLastModified2)) null else statement.getLong(cLastModified2))
                                ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        )
                    )
                }
                return rows
            } finally {
                statement.close()
            }
        }
    }
}
