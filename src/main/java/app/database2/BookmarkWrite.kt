package app.database2

import androidx.sqlite.SQLiteConnection

/** Writes a highlight on the given connection: [kind] 0 updates it, any other kind inserts it. */
class BookmarkWrite(
    val database: AnnotationDatabase,
    val highlight: HighlightEntity,
    val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> database.updateAdapter.handle(connection, highlight)
            else -> database.insertAdapter.insert(connection, highlight)
        }
    }
}

/** The highlight look-up of the highlight sync; the same as [HighlightQuery]. */
typealias QuickBookmarkQuery = HighlightQuery
