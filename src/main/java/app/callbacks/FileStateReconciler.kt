package app.callbacks

import app.database.FileStateEntity
import androidx.room.util.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import dbutil.DatabaseRunner
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

interface FileStateReconciler {

    // Inserts file states that are not stored yet; stored ones take over identifier, downloadUrl and passphrase.
    suspend fun reconcile(list: ArrayList<FileStateEntity>) {
        // One lookup per entry, in list order; an empty list does nothing.
        for (entity in list) {
            // Throws ClassCastException unless the implementer is a DownloadRepository.
            val repo = this as DownloadRepository
            val existing = repo.findByKey(entity.hashFile)
            // No stored row with this hashFile: the entity is inserted as given.
            if (existing == null) {
                DatabaseRunner.runSuspending(repo.database, false, true, DaoCallback(repo, entity, 0))
            } else {
                // Progress, position, last-opened time and the rest stay as stored; only the three
                // access fields come from the incoming entity, and the media type when none is stored
                // (a state that another device's sync made before the library knew the file).
                val updated = FileStateEntity(
                    id = existing.id,
                    hashFile = existing.hashFile,
                    couchBaseFileStateId = existing.couchBaseFileStateId,
                    progress = existing.progress,
                    position = existing.position,
                    identifier = entity.identifier,
                    downloadUrl = entity.downloadUrl,
                    passphrase = entity.passphrase,
                    rawMediaType = existing.rawMediaType.ifEmpty { entity.rawMediaType },
                    dateLastOpened = existing.dateLastOpened,
                    href = existing.href,
                )
                repo.setStatus(updated)
            }
        }
    }

    /** The file state with the given hash, or null. */
    suspend fun findByKey(hashFile: String): FileStateEntity? {
        val repo = this as DownloadRepository
        return performSuspending(repo.database, true, false, FileStateByHashQuery(hashFile, repo, 0))
    }

    /** The file state with the given hash, anew after each change of the table; null while there is none. */
    fun observeByKey(hashFile: String): Flow<FileStateEntity?> {
        val repo = this as DownloadRepository
        return createFlow(repo.database, false, arrayOf("file_state")) {
            FileStateByHashQuery(hashFile, repo, 1).invoke(it) as FileStateEntity?
        }
    }

    /** Writes [entity] over the stored row with its id. */
    suspend fun setStatus(entity: FileStateEntity) {
        val repo = this as DownloadRepository
        DatabaseRunner.runSuspending(repo.database, false, true, DaoCallback(repo, entity, 1))
    }

    /** Inserts [entity] as a new row; an id of 0 lets the database choose it. */
    suspend fun post(entity: FileStateEntity) {
        val repo = this as DownloadRepository
        DatabaseRunner.runSuspending(repo.database, false, true, DaoCallback(repo, entity, 0))
    }

    /** Every stored file state. */
    suspend fun fetchAll(): List<FileStateEntity> {
        val repo = this as DownloadRepository
        return performSuspending(repo.database, true, false) { connection ->
            connection.prepare("SELECT * FROM file_state").use { statement ->
                val rows = ArrayList<FileStateEntity>()
                while (statement.step()) rows.add(readFileState(statement, repo))
                rows
            }
        }
    }

    /** Deletes the file state with the given hash. */
    suspend fun deleteByKey(hashFile: String) {
        val repo = this as DownloadRepository
        performSuspending(repo.database, false, true) { connection ->
            connection.prepare("DELETE FROM file_state WHERE hashFile = ?").use { statement ->
                statement.bindText(1, hashFile)
                statement.step()
            }
        }
    }
}

/** The file_state row the statement stands on. */
private fun readFileState(statement: SQLiteStatement, repo: DownloadRepository): FileStateEntity {
    fun text(name: String): String? =
        getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
    val lastOpened = getColumnIndexOrThrow(statement, "dateLastOpened")
    return FileStateEntity(
        id = statement.getLong(getColumnIndexOrThrow(statement, "id")).toInt(),
        hashFile = statement.getText(getColumnIndexOrThrow(statement, "hashFile")),
        couchBaseFileStateId = text("couchBaseFileStateId"),
        progress = statement.getLong(getColumnIndexOrThrow(statement, "progress")).toInt(),
        position = statement.getText(getColumnIndexOrThrow(statement, "position")),
        identifier = text("identifier"),
        downloadUrl = text("downloadUrl"),
        passphrase = text("passphrase"),
        rawMediaType = statement.getText(getColumnIndexOrThrow(statement, "rawMediaType")),
        dateLastOpened = repo.getDatabase().millisToInstant(
            if (statement.isNull(lastOpened)) null else statement.getLong(lastOpened)
        ),
        href = text("href"),
    )
}
