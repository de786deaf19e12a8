/*
 * Keeps local FileState records, which PublicationRepository reads and writes, in step with
 * documents in a synced "file_state" collection. Local changes go through upsertFileState, which
 * updates the matching document or creates one and saves it. For remote changes, processDocument
 * turns a snapshot into a CouchBaseFileState, applyChange merges such a state into the local
 * FileState that has the same file hash, and deleteDocument unlinks the local record. New document
 * ids join the issuer, the user subject and the file hash with '-', and the last-opened time is
 * stored as an ISO-8601 instant string but kept locally as epoch milliseconds.
 */
package app.progress

import android.provider.Settings
import android.util.Log
import app.account.AccountService
import app.crash.CrashReporter
import app.db.DbManager
import app.db.DocumentEntity
import app.device.DeviceInfo
import app.device.android.AndroidDeviceInfo
import app.dispatch2.CollectionRef
import app.dispatch2.DocumentSnapshot
import app.dispatch2.MutableDocument
import app.model.FileState
import app.publication.PublicationRepository
import db.collections.CollectionManager
import db.collections.CollectionProvider
import java.time.Instant
import java.time.temporal.ChronoUnit

class ProgressSyncRepository(
    collectionProvider: CollectionProvider,
    crashReporter: CrashReporter,
    private val publicationRepository: PublicationRepository,
    private val accountService: AccountService,
    private val deviceRepository: DeviceInfo
) : DbManager(collectionProvider, crashReporter), LookupSource {

    override fun getCollection(): CollectionRef {
        // Resolves the collection again on every call, casting dbConfig to CollectionManager, and
        // creates it from the two names if it is missing.
        return (dbConfig as CollectionManager).getOrCreateCollection(
            "file_state",
            "user"
        )
    }

    /**
     * Throws unless the stored "id" field is non-blank. The id kept on the result is the
     * snapshot's own id, not that field. Missing string fields become empty strings, not null.
     */
    override suspend fun processDocument(document: DocumentSnapshot): CouchBaseFileState {
        val id = document.getString("id") ?: ""
        if (id.isBlank())
            throw IllegalStateException("Document not found");
        val couchBaseDocumentId = document.id
        val fileId = document.getString("fileId") ?: ""
        val issuer = document.getString("issuer") ?: ""
        val userId = document.getString("userId") ?: ""
        val deviceFingerprint = document.getString("deviceFingerprint") ?: ""
        // Read from "currentPosition", the key upsertFileState writes.
        val position = document.getString("currentPosition") ?: ""
        val progress = document.getInt("progress")
        val dateLastOpened = document.getString("dateLastOpened") ?: ""

        return CouchBaseFileState(
            couchBaseDocumentId = couchBaseDocumentId,
            fileId = fileId,
            issuer = issuer,
            userId = userId,
            progress = progress,
            deviceFingerPrint = deviceFingerprint,
            dateLastOpened = dateLastOpened,
            position = position,
        )
    }

    override suspend fun deleteDocument(documentId: String) {
        // The document id is "issuer-subject-hash"; file states are found by their hash.
        val fileState = publicationRepository.findFileState(documentId.substringAfterLast('-')) ?: return
        // The local record stays, but its link to the deleted document is cleared and its position
        // is reset to an empty JSON object, so a later upsertFileState no longer finds that
        // document by its stored id.
        publicationRepository.syncPublication(
            fileState.copy(
                couchBaseFileStateId = null, position = "{}",
            )
        )
    }

    override suspend fun applyChange(document: DocumentEntity) {
        // Any DocumentEntity other than CouchBaseFileState throws ClassCastException here.
        val incomingDocument: CouchBaseFileState = document as CouchBaseFileState
        updateOrInsertLocalEntity(incomingDocument)
    }

    private suspend fun updateOrInsertLocalEntity(incomingDocument: CouchBaseFileState) {
        val docId = incomingDocument.couchBaseDocumentId
        val fileId = incomingDocument.fileId
        val progress = incomingDocument.progress
        // Shortened only for the log line below; the full position is what gets stored.
        val position = incomingDocument.position.take(80)
        val device = incomingDocument.deviceFingerPrint
        val dateLastOpened = incomingDocument.dateLastOpened

        Log.i("ProgressSync", "updateOrInsertLocalEntity (REMOTE CHANGE): docId=$docId, fileId=$fileId, progress=$progress, position=$position, device=$device, dateLastOpened=$dateLastOpened")

        // The remote fileId is the local file hash, which is also the key deleteDocument uses.
        val existingFileState = publicationRepository.findFileState(fileId)
        Log.d("ProgressSync", "updateOrInsertLocalEntity: existing local FileState — found=${existingFileState != null}, localProgress=${existingFileState?.progress}, localPosition=${existingFileState?.position?.take(80)}")
        // An existing record keeps its other local fields and takes the remote document id,
        // progress, full position and last-opened time. With no existing record, a new one is
        // built with empty or null placeholders. In both cases Instant.parse turns the ISO-8601
        // string into epoch milliseconds.
        val resultDocument = existingFileState?.copy(
            couchBaseFileStateId = docId,
            progress = progress,
            position = incomingDocument.position,
            dateLastOpened = Instant.parse(incomingDocument.dateLastOpened).toEpochMilli(),
        ) ?: FileState(
            couchBaseFileStateId = docId,
            hashFile = fileId,
            progress = progress,
            position = incomingDocument.position,
            identifier = null, rawMediaType = "", downloadUrl = null, passphrase = null, dateLastOpened = Instant.parse(incomingDocument.dateLastOpened).toEpochMilli(), href = null,
        )
        Log.d("ProgressSync", "updateOrInsertLocalEntity: upserting to Room — hash=${resultDocument.hashFile}, progress=${resultDocument.progress}, isNew=${existingFileState == null}")
        publicationRepository.syncPublication(resultDocument)
    }

    suspend fun upsertFileState(fileState: FileState) {
        // With no account the method returns without writing anything.
        val accountInfo = accountService.loadAccount()
        if (accountInfo == null) {
            Log.w("ProgressSync", "upsertFileState: SKIPPED — account is null")
            return
        }

        val localUser = accountInfo.subject
        val issuer = accountInfo.issuer
        // Reads the Android "android_id" secure setting and falls back to a fixed label when it is
        // null. The cast throws if deviceRepository is not an AndroidDeviceInfo.
        val deviceId =
            Settings.Secure.getString(
                (deviceRepository as AndroidDeviceInfo).context.contentResolver,
                "android_id"
            ) ?: "unknown_device_id"

        val couchBaseFileStateId = fileState.couchBaseFileStateId
        val progress = fileState.progress
        val hashFile = fileState.hashFile
        val position = fileState.position
        Log.d("ProgressSync", "upsertFileState: hash=$hashFile, progress=$progress, couchId=${couchBaseFileStateId}, deviceId=$deviceId, issuer=$issuer, sub=$localUser")

        val userCollection = getCollection()
        // The lookup uses the document id stored on the local record.
        val existingDocument = getDocument(userCollection, couchBaseFileStateId)
        Log.d("ProgressSync", "upsertFileState: existingDocument=${existingDocument != null}, existingDocId=${existingDocument?.id}, existingProgress=${existingDocument?.getInt("progress")}, existingPosition=${existingDocument?.getString("currentPosition")?.take(80)}")
        // A stored file state always needs the user's subject
        localUser!!
        val version = "0.0.1"
        // Truncated to whole seconds and written as an ISO-8601 UTC string, the form that
        // updateOrInsertLocalEntity parses back.
        val dateLastOpened = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
        Log.d("ProgressSync", "upsertFileState: couchBaseFileState — docId=$couchBaseFileStateId, fileId=$hashFile, progress=$progress, position=${position.take(80)}")

        // When the document already exists, only position, progress and date change. Issuer,
        // userId, deviceFingerprint and version keep the values from the first write, even when
        // another device saves later.
        val couchBaseFileState = existingDocument?.let { safeDocument ->
            MutableDocument(safeDocument).apply {
                // These setters take the value first and the key second.
                setString(position, "currentPosition")
                setInt(progress, "progress")
                setString(dateLastOpened, "dateLastOpened")
            }
        } ?: MutableDocument(id = couchBaseFileStateId ?: "$issuer-$localUser-$hashFile").apply {
            setString(
                couchBaseFileStateId ?: "$issuer-$localUser-$hashFile",
                "id"
            )
            setString(version, "version")
            setString(issuer, "issuer")
            setInt(progress, "progress")
            setString(hashFile, "fileId")
            setString(position, "currentPosition")
            setString(dateLastOpened, "dateLastOpened")
            setString(deviceId, "deviceFingerprint")
            setString(localUser, "userId")
            applyUserId(this)
        }

        Log.d("ProgressSync", "upsertFileState: prepared MutableDocument id=${couchBaseFileState.id}, progress=${couchBaseFileState.getInt("progress")}, position=${couchBaseFileState.getString("currentPosition")?.take(80)}")
        // A single save covers both the updated document and the newly created one.
        userCollection.save(couchBaseFileState)
        Log.i("ProgressSync", "upsertFileState: SAVED to CouchDB — docId=${couchBaseFileState.id}, progress=${couchBaseFileState.getInt("progress")}")
    }
}
