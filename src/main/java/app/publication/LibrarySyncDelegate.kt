/*
 * Keeps the local publication and file-state tables in step with a server response and with the
 * files found in the app's downloads folder. syncPublications keeps publications whose links all
 * carry file info, saves them and reconciles their file states. It then works out which
 * identifiers and hashes have gone, pairs stale hashes with new hashes of the same identifier to
 * report changed files, deletes the removed rows, and last calls reconcileDownloadedFiles. That
 * pass links files named by hash to file-state rows that have no href yet, using mimeTypeFor for
 * the media type.
 */
package app.publication

import app.callbacks.FileStateReconciler
import app.callbacks.HistoryRepository
import app.callbacks.PublicationDao
import app.database.DownloadEntity
import app.database.FileStateEntity
import app.database.PublicationEntity
import app.model.FileHashChangedInfo
import com.evderio.reader.publication_domain.model.FileInfo
import com.evderio.reader.publication_domain.model.Image
import com.evderio.reader.publication_domain.model.Link
import com.evderio.reader.publication_domain.model.Properties
import com.evderio.reader.publication_domain.model.Type
import com.evderio.reader.publication_network.PublicationResponse
import download.DownloadStatus
import localstorage.ContextRef
import storage.StorageRepository

class LibrarySyncDelegate(
    private val publicationDao: PublicationDao,
    private val fileStateDao: FileStateReconciler,
    private val downloadDao: HistoryRepository,
    private val storageRepository: StorageRepository
) {
    /**
     * Matching ignores case, so "EPUB" and "epub" both give "application/epub+zip"; any format not
     * listed gives "application/octet-stream".
     */
    fun mimeTypeFor(format: String): String = when (format.lowercase()) {
        "epub" -> "application/epub+zip"
        "pdf" -> "application/pdf"
        "lcpdf" -> "application/pdf+lcp"
        "lcpa", "audiobook" -> "application/audiobook+zip"
        "cbz" -> "application/vnd.comicbook+zip"
        else -> "application/octet-stream"
    }

    suspend fun reconcileDownloadedFiles() {
        try {
            // The cast needs storageRepository to also implement ContextRef; if it does not, the
            // exception is caught below and the whole pass is skipped.
            val context = (storageRepository as ContextRef).context
            val downloadsDir = java.io.File(context.filesDir?.path, "downloads")
            // listFiles returns null when the folder is missing, which is treated like an empty
            // folder and ends the pass early.
            val files = downloadsDir.listFiles()?.toList() ?: emptyList()
            if (files.isEmpty()) return

            val now = java.time.Instant.now()
            for (file in files) {
                // The file name without its extension is the file-state key, so "abc.epub" gives
                // key "abc" and format "epub"; files with no matching row are ignored.
                val hashFile = file.nameWithoutExtension
                val fileState = fileStateDao.findByKey(hashFile) ?: continue
                // Rows that already have an href are left alone, so a known location is never
                // overwritten.
                if (fileState.href != null) continue

                val format = file.extension
                val mimeType = mimeTypeFor(format)
                val uri = android.net.Uri.fromFile(file)
                // All fields are copied from the stored row, and only rawMediaType and href are
                // replaced.
                val updated = FileStateEntity(
                    id = fileState.id,
                    hashFile = fileState.hashFile,
                    couchBaseFileStateId = fileState.couchBaseFileStateId,
                    progress = fileState.progress,
                    position = fileState.position,
                    identifier = fileState.identifier,
                    downloadUrl = fileState.downloadUrl,
                    passphrase = fileState.passphrase,
                    rawMediaType = mimeType,
                    dateLastOpened = fileState.dateLastOpened,
                    href = uri.toString()
                )
                fileStateDao.setStatus(updated)

                val existingDownload = downloadDao.findByKey(hashFile)
                // A download record is written only when none exists for the hash; existing
                // records keep their status and progress.
                if (existingDownload == null) {
                    // The new record uses progress 100, status DOWNLOADED, both timestamps set to
                    // now, a flag that is true when the row has a passphrase, and the file's
                    // length.
                    downloadDao.setStatus(
                        DownloadEntity(
                            hashFile,
                            fileState.identifier ?: "",
                            100f,
                            DownloadStatus.DOWNLOADED,
                            now,
                            now,
                            fileState.passphrase != null,
                            file.length(),
                            null
                        )
                    )
                }
                android.util.Log.d("LibrarySyncDelegate", "Reconciled file: ${file.name} → $hashFile")
            }
        } catch (e: Exception) {
            // The first failure stops the remaining files, but the exception is only logged, so
            // syncPublications still returns normally.
            android.util.Log.w("LibrarySyncDelegate", "reconcileDownloadedFiles failed", e)
        }
    }

    suspend fun syncPublications(response: PublicationResponse): List<FileHashChangedInfo> {
        // These sets are taken before anything is saved, so they describe the state before this
        // sync.
        val existingPublications = publicationDao.fetchAll().map { it.identifier }.toSet()
        val existingFileStates = fileStateDao.fetchAll()
        val existingFileHashes = existingFileStates.map { it.hashFile }.toSet()

        // A publication with even one link lacking fileInfo is dropped entirely and counts as
        // absent, so its stored identifier and hashes are deleted below.
        val validPublications = response.publications.filter { item -> item.links.all { link -> link.fileInfo != null } }
        // Builds one file state per link, with id 0, progress 0 and position "{}". The media type
        // is the first indirect acquisition type, or else the link type.
        val validFileHashes = validPublications.flatMap { item ->
            item.links.map { link -> FileStateEntity(0, link.fileInfo!!.hashValue, null, 0, "{}", item.metadata.identifier, link.href, link.properties?.passphrase, link.properties?.indirectAcquisition?.firstOrNull()?.type ?: link.type, null, null) }
        }

        publicationDao.savePublications(ArrayList(validPublications.map { item ->
            val meta = item.metadata
            // A String language becomes a one-item list; any other value is stored as its toString
            // text.
            val lang = when (val l = meta.language) {
                is String -> listOf(l)
                else -> listOf(meta.language.toString())
            }
            PublicationEntity(
                0,
                meta.identifier,
                meta.title,
                meta.sortAs ?: "",
                meta.published,
                item.userData?.dateAcquired ?: "",
                lang,
                meta.author?.map { it.name } ?: emptyList(),
                meta.publisher?.map { it.name } ?: emptyList(),
                meta.editor?.map { it.name } ?: emptyList(),
                when (val s = meta.subject) { is String -> s; is List<*> -> s.toString(); else -> "" },
                meta.description ?: "",
                meta.imprint.name,
                meta.isbn?.map { it.isbn } ?: emptyList(),
                item.images?.map { Image(it.href, it.type, it.height, it.width) } ?: emptyList(),
                item.links.map { link ->
                    Link(
                        link.href,
                        link.type,
                        link.title,
                        link.rel,
                        link.properties?.let { Properties(it.passphrase, it.indirectAcquisition.map { ia -> Type(ia.type) }) },
                        FileInfo(link.fileInfo!!.hashValue, link.fileInfo!!.hashAlgorithm)
                    )
                },
                meta.averageRating ?: 0.0,
                meta.ratingCount ?: 0
            )
        }))
        fileStateDao.reconcile(ArrayList(validFileHashes))

        val newHashes = validFileHashes.map { it.hashFile }.toSet()
        val oldHashes = existingFileHashes
        val newIds = validPublications.map { it.metadata.identifier }.toSet()
        val oldIds = existingPublications

        // These are set differences: old {A, B} and new {B, C} give {A} to remove.
        val toRemoveIds = oldIds - newIds
        val rawToRemoveHashes = oldHashes - newHashes

        // Detect changed file hashes: same publication identifier but new hash
        val indirectTypeByHash = mutableMapOf<String, String>()
        // This map covers every publication in the response, including those filtered out above.
        // When two links share a hash, the later link's type wins.
        for (item in response.publications) {
            for (link in item.links.filter { it.fileInfo != null }) {
                val indirectType = link.properties?.indirectAcquisition?.firstOrNull()?.type
                indirectTypeByHash[link.fileInfo!!.hashValue] = indirectType ?: link.type
            }
        }

        // Up-front scan: build complete old index by identifier
        val oldFileStatesToRemove = rawToRemoveHashes.mapNotNull { hash ->
            existingFileStates.find { it.hashFile == hash }
        }
        // Only old states with both an href and an identifier can be paired.
        val oldByIdentifier = oldFileStatesToRemove
            .filter { it.href != null && it.identifier != null }
            .groupBy { it.identifier!! }

        val changedHashes = mutableListOf<FileHashChangedInfo>()

        if (oldByIdentifier.isNotEmpty()) {
            // Only hashes that were not stored before this sync can be a replacement.
            val newByIdentifier = validFileHashes
                .filter { newHash -> newHash.hashFile !in existingFileHashes && newHash.identifier != null }
                .groupBy { it.identifier!! }

            for ((identifier, oldStates) in oldByIdentifier) {
                // An identifier with no new hash is skipped, and its old files are not deleted in
                // this loop.
                val newForIdentifier = newByIdentifier[identifier] ?: continue
                val stillUnmatched = newForIdentifier.toMutableList()

                // Each old state's file is deleted before pairing, whether or not a new hash is
                // found for it.
                for (oldState in oldStates) {
                    oldState.href?.let { href ->
                        try { android.net.Uri.parse(href)?.path?.let { path -> java.io.File(path).takeIf { it.exists() }?.delete() } }
                        catch (e: Exception) { android.util.Log.w("LibrarySyncDelegate", "Failed to delete stale file for hash: ${oldState.hashFile}", e) }
                    }

                    // Prefer a new file whose acquisition type matches the old media type
                    val rawType = oldState.rawMediaType
                    // mediaType comes from the link's type at sync (as indirectTypeByHash takes it)
                    // or from mimeTypeFor during reconciliation, e.g. "epub" gives
                    // "application/epub+zip". An empty value falls back to the first unmatched hash.
                    val matchedNew = if (rawType.isNotEmpty()) {
                        // For example, an old "application/pdf" state facing new hashes h1 (epub)
                        // and h2 (pdf) picks h2; if none match, h1 is taken as the first unmatched
                        // hash.
                        stillUnmatched.find { indirectTypeByHash[it.hashFile] == rawType }
                    } else null

                    val pairedNew = matchedNew ?: stillUnmatched.firstOrNull()
                    if (pairedNew != null) {
                        // Removing the chosen hash stops it from being paired twice. Old states
                        // beyond the number of new hashes get no entry.
                        stillUnmatched.remove(pairedNew)
                        changedHashes.add(FileHashChangedInfo(identifier, pairedNew.hashFile))
                    }
                }
            }
        }

        // Deletion waits until pairing is done, although pairing reads the earlier snapshot in any
        // case.
        toRemoveIds.forEach { publicationDao.deleteById(it) }
        rawToRemoveHashes.forEach { fileStateDao.deleteByKey(it) }

        // Reconcile: scan local files/downloads/ and register any orphaned files
        reconcileDownloadedFiles()

        // Each entry pairs an identifier with its replacement hash; the list is empty when no
        // stale hash was paired.
        return changedHashes
    }
}
