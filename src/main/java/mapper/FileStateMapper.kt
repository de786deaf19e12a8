package mapper

import app.database.FileStateEntity
import app.model.FileState
import java.time.Instant

/** The file state as the app works with it; dateLastOpened becomes epoch milliseconds. */
fun FileStateEntity.toRecord(): FileState = FileState(
    identifier = identifier,
    couchBaseFileStateId = couchBaseFileStateId,
    hashFile = hashFile,
    progress = progress,
    position = position,
    rawMediaType = rawMediaType,
    downloadUrl = downloadUrl,
    passphrase = passphrase,
    dateLastOpened = dateLastOpened?.toEpochMilli(),
    href = href,
)

/** The row to store for this file state under the row id [id] (0 for a new row). */
fun FileState.toRemoteEntry(id: Int): FileStateEntity = FileStateEntity(
    id = id,
    hashFile = hashFile,
    couchBaseFileStateId = couchBaseFileStateId,
    progress = progress,
    position = position,
    identifier = identifier,
    downloadUrl = downloadUrl,
    passphrase = passphrase,
    rawMediaType = rawMediaType,
    dateLastOpened = dateLastOpened?.let(Instant::ofEpochMilli),
    href = href,
)
