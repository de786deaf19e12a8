/*
 * Moves highlights between a document collection and the local annotation database in both
 * directions. processDocument maps a document's fields into a HighlightRecord, which is the only
 * type applyChange accepts. applyChange writes that record as a HighlightEntity inside a
 * transaction. deleteDocument removes the local row by highlightId. uploadHighlight sends
 * highlights the other way: it creates a full document for a new id, or only changes the color of
 * an existing one. Both database paths cast highlightRepository to HighlightRepository and its
 * highlightDao to AnnotationDatabase.
 */
package app.coroutines.publication

import app.dispatch2.Collection
import app.dispatch2.Document
import app.dispatch2.MutableDocument
import app.db.DbManager
import app.db.DocumentEntity
import java.time.Instant
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.database2.AnnotationDatabase
import app.database2.HighlightEntity
import app.database2.ParserResult
import app.model2.Highlight
import db.collections.CollectionManager
import db.collections.CollectionProvider
import app.account4.AccountService as AccountServiceImpl
import rh.CrashReporter
import app.storage3.HighlightRepository

/**
 * Synchronizes highlights between the "highlight" collection of the "publication" scope
 * and the local database.
 */
class HighlightSyncer(
    collectionProvider: CollectionProvider,
    crashReporter: CrashReporter,
    private val highlightRepository: ParserResult,
    private val accountService: vb.AccountService
) : DbManager(collectionProvider, crashReporter), HighlightSynchronizer {

    /**
     * Each call goes through getOrCreateCollection, and uploadHighlight calls it on every upload.
     */
    override fun getCollection(): Collection =
        (dbConfig as CollectionManager).getOrCreateCollection("highlight", "publication")

    override suspend fun processDocument(doc: Document): DocumentEntity {
        val id = doc.getString("id")
        // A missing or blank "id" field rejects the document, though the record's highlightId is
        // taken from doc.id rather than from this field.
        if (id.isNullOrBlank()) {
            throw IllegalStateException("Document not found")
        }

        // Missing strings become empty, except version, which defaults to "0.0.1". The document
        // keys fileId, locator and name feed fileStateId, position and text.
        return HighlightRecord(
            highlightId = doc.id,
            issuer = doc.getString("issuer") ?: "",
            userId = doc.getString("userId") ?: "",
            fileStateId = doc.getString("fileId") ?: "",
            version = doc.getString("version") ?: "0.0.1",
            modifiedAt = doc.getString("modifiedAt") ?: "",
            position = doc.getString("locator") ?: "",
            pageNumber = doc.getInt("pageNumber"),
            pageProgress = doc.getFloat("pageProgress"),
            color = doc.getInt("color"),
            text = doc.getString("name") ?: ""
        )
    }

    override suspend fun applyChange(change: DocumentEntity) {
        // Any DocumentEntity other than a HighlightRecord throws ClassCastException here.
        val record = change as HighlightRecord
        // An empty or non-ISO-8601 modifiedAt falls back to the current time instead of failing
        // the change.
        val instant = runCatching { Instant.parse(record.modifiedAt) }.getOrElse { Instant.now() }
        val highlightDao = (highlightRepository as HighlightRepository).highlightDao as AnnotationDatabase
        val entity = HighlightEntity(
            id = 0L,
            fileStateId = record.fileStateId,
            position = record.position,
            bookmarkedAt = instant,
            highlightId = record.highlightId,
            text = record.text,
            colorId = record.color,
            page = record.pageNumber,
            percentageInBook = record.pageProgress,
        )
        performInTransactionSuspending(highlightDao.database) {
            highlightDao.syncBookmark(entity)
        }
    }

    suspend fun uploadHighlight(highlight: Highlight) {
        val collection = getCollection()
        // With no loaded account nothing is uploaded and the call returns without error.
        val account = (accountService as AccountServiceImpl).loadAccount() ?: return
        val fileId = highlight.fileStateId
        // A highlight without an id gets one from its file id and the current epoch milliseconds,
        // so file "f1" at 1234 ms gives "f1-1234".
        val highlightId = highlight.highlightId ?: "$fileId-${Instant.now().toEpochMilli()}"
        val issuer = account.issuer
        // Throws NullPointerException when the loaded account has no subject.
        val userId = account.subject!!
        val modifiedAt = highlight.modifiedAt.toString()
        val position = highlight.position
        val text = highlight.text
        val colorId = highlight.colorId
        val pageNumber = highlight.page
        val pageProgress = highlight.percentageInBook
        
        val existing = getDocument(collection, highlightId)

        // An existing document keeps its stored fields and only has its color replaced. The other
        // values gathered above are written only when a new document is created.
        val document = if (existing != null) {
            MutableDocument(existing).apply {
                setInt(colorId, "color")
            }
        } else {
            // setString and setInt take the value first and the key second, while setFloat takes
            // the key first.
            MutableDocument(null, highlightId, null).apply {
                setString(highlightId, "id")
                setString("0.0.1", "version")
                setString(issuer, "issuer")
                setString(userId, "userId")
                applyUserId(this)
                setString(text, "name")
                setInt(colorId, "color")
                setInt(pageNumber, "pageNumber")
                setFloat("pageProgress", pageProgress)
                setString(modifiedAt, "modifiedAt")
                setString(position, "locator")
                setString(fileId, "fileId")
            }
        }
        collection.save(document)
    }

    override suspend fun deleteDocument(documentId: String) {
        val highlightDatabase = (highlightRepository as HighlightRepository).highlightDao as AnnotationDatabase

        // The single placeholder is bound to documentId at index 1. The statement is closed in
        // finally, so it is released even when binding or stepping throws.
        performSuspending(highlightDatabase.database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM highlights WHERE highlightId = ?")
            try {
                statement.bindText(1, documentId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
