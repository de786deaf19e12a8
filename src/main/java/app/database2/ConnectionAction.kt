package app.database2

import androidx.sqlite.SQLiteConnection

/**
 * Connection block shared by two DAO writes; [kind] 0 goes through the insert adapter,
 * any other value through the delete adapter.
 */
class ConnectionAction(
    public val owner: AnnotationDatabase,
    public val action: HighlightEntity,
    public val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // Any kind other than exactly 0, including negative values, takes the delete path.
        when (kind) {
            0 -> owner.insertAdapter.insert(connection, action)
            else -> owner.deleteAdapter.handle(connection, action)
        }
    }
}
