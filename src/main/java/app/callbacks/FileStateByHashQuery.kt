/*
 * Reads the one file_state row whose hashFile matches and turns it into a FileStateEntity, or into
 * null when no row matches. Both kinds run the same query and the same column mapping. Among the
 * shown callers, kind 0 serves the one-shot findByKey and kind 1 serves observeByKey, whose flow
 * runs the query again after each change to file_state. The statement is prepared, bound, stepped
 * once and closed in a finally block, so it is released even when a read throws.
 */
package app.callbacks

import app.database.FileStateEntity
import app.converters.JsonConverters
import sqlite.SqlConnection
import statementutil.StatementColumns
import functions.ResultCallback

class FileStateByHashQuery(
    val hashFile: String,
    val dao: DownloadRepository,
    val kind: Int,
) : ResultCallback {

    /**
     * The result is typed Any? so that the database runner can pass it back untyped; callers cast
     * it to FileStateEntity?.
     */
    override fun invoke(connection: Any?): Any? = when (kind) {
        0 -> {
            val s = connection as SqlConnection
            val stmt = s.prepare("SELECT * FROM file_state WHERE hashFile = ?")
            try {
                // Binds the hash to the single ? in the WHERE clause; parameter indices start at
                // 1.
                stmt.bindText(1, hashFile)
                // Each column index is looked up by its name, so the mapping below does not depend
                // on the column order that SELECT * returns.
                val idx0 = StatementColumns.columnIndex(stmt, "id")
                val idx1 = StatementColumns.columnIndex(stmt, "hashFile")
                val idx2 = StatementColumns.columnIndex(stmt, "couchBaseFileStateId")
                val idx3 = StatementColumns.columnIndex(stmt, "progress")
                val idx4 = StatementColumns.columnIndex(stmt, "position")
                val idx5 = StatementColumns.columnIndex(stmt, "identifier")
                val idx6 = StatementColumns.columnIndex(stmt, "downloadUrl")
                val idx7 = StatementColumns.columnIndex(stmt, "passphrase")
                val idx8 = StatementColumns.columnIndex(stmt, "rawMediaType")
                val idx9 = StatementColumns.columnIndex(stmt, "dateLastOpened")
                val idx10 = StatementColumns.columnIndex(stmt, "href")
                // Reads only the first row. If step gives false, no row has this hash and the
                // result is null. If several rows shared the hash, only the first one would be
                // used.
                if (stmt.step()) {
                    // The 64-bit stored id is narrowed with toInt(), which keeps only its low 32
                    // bits.
                    val id = stmt.getLong(idx0).toInt()
                    val hashFile = stmt.getString(idx1)
                    // Each nullable column is checked with isNull before it is read. hashFile,
                    // position and rawMediaType are read directly as text.
                    val couchBaseId = if (stmt.isNull(idx2)) null else stmt.getString(idx2)
                    val progress = stmt.getLong(idx3).toInt()
                    val position = stmt.getString(idx4)
                    val identifier = if (stmt.isNull(idx5)) null else stmt.getString(idx5)
                    val downloadUrl = if (stmt.isNull(idx6)) null else stmt.getString(idx6)
                    val passphrase = if (stmt.isNull(idx7)) null else stmt.getString(idx7)
                    val rawMediaType = stmt.getString(idx8)
                    // The last-opened time is stored as epoch milliseconds. A NULL column stays
                    // null and reaches millisToInstant as null.
                    val raw10 = if (stmt.isNull(idx9)) null else stmt.getLong(idx9)
                    dao.getDatabase()
                    val dateLastOpened = dao.getDatabase().millisToInstant(raw10)
                    val href = if (stmt.isNull(idx10)) null else stmt.getString(idx10)
                    // The arguments follow the entity's constructor order, from id through href.
                    FileStateEntity(id, hashFile, couchBaseId, progress, position, identifier, downloadUrl, passphrase, rawMediaType, dateLastOpened, href)
                } else {
                    null
                }
            } finally {
                // Runs on both the row and the no-row path, and also when a read throws.
                stmt.close()
            }
        }
        else -> {
            // Same query and mapping as kind 0; only the caller differs.
            val s = connection as SqlConnection
            val stmt = s.prepare("SELECT * FROM file_state WHERE hashFile = ?")
            try {
                stmt.bindText(1, hashFile)
                val idx0 = StatementColumns.columnIndex(stmt, "id")
                val idx1 = StatementColumns.columnIndex(stmt, "hashFile")
                val idx2 = StatementColumns.columnIndex(stmt, "couchBaseFileStateId")
                val idx3 = StatementColumns.columnIndex(stmt, "progress")
                val idx4 = StatementColumns.columnIndex(stmt, "position")
                val idx5 = StatementColumns.columnIndex(stmt, "identifier")
                val idx6 = StatementColumns.columnIndex(stmt, "downloadUrl")
                val idx7 = StatementColumns.columnIndex(stmt, "passphrase")
                val idx8 = StatementColumns.columnIndex(stmt, "rawMediaType")
                val idx9 = StatementColumns.columnIndex(stmt, "dateLastOpened")
                val idx10 = StatementColumns.columnIndex(stmt, "href")
                if (stmt.step()) {
                    val id = stmt.getLong(idx0).toInt()
                    val hashFile = stmt.getString(idx1)
                    val couchBaseId = if (stmt.isNull(idx2)) null else stmt.getString(idx2)
                    val progress = stmt.getLong(idx3).toInt()
                    val position = stmt.getString(idx4)
                    val identifier = if (stmt.isNull(idx5)) null else stmt.getString(idx5)
                    val downloadUrl = if (stmt.isNull(idx6)) null else stmt.getString(idx6)
                    val passphrase = if (stmt.isNull(idx7)) null else stmt.getString(idx7)
                    val rawMediaType = stmt.getString(idx8)
                    val raw10 = if (stmt.isNull(idx9)) null else stmt.getLong(idx9)
                    dao.getDatabase()
                    val dateLastOpened = dao.getDatabase().millisToInstant(raw10)
                    val href = if (stmt.isNull(idx10)) null else stmt.getString(idx10)
                    FileStateEntity(id, hashFile, couchBaseId, progress, position, identifier, downloadUrl, passphrase, rawMediaType, dateLastOpened, href)
                } else {
                    null
                }
            } finally {
                stmt.close()
            }
        }
    }
}
