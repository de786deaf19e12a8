package app.callbacks

import app.database.FileStateEntity
import dbutil.DatabaseRunner
import java.util.ArrayList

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
                DatabaseRunner.runSuspending(repo.db, false, true, DaoCallback(repo, entity, 0))
            } else {
                // Progress, position, last-opened time and the rest stay as stored; only the three
                // access fields come from the incoming entity.
                val updated = FileStateEntity(
                    id = existing.id,
                    hashFile = existing.hashFile,
                    couchBaseFileStateId = existing.couchBaseFileStateId,
                    progress = existing.progress,
                    position = existing.position,
                    identifier = entity.identifier,
                    downloadUrl = entity.downloadUrl,
                    passphrase = entity.passphrase,
                    rawMediaType = existing.rawMediaType,
                    dateLastOpened = existing.dateLastOpened,
                    href = existing.href,
                )
                repo.setStatus(updated)
            }
        }
    }
}
