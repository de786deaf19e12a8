/*
 * Keeps annotation notes in step between a document collection and the local note database.
 * Incoming documents become NoteEntity values in processDocument, and applyChange turns these into
 * note rows saved inside a database transaction. deleteDocument removes local data by document id.
 * In the other direction, upsertNote writes a local Note to the collection, either patching an
 * existing document or creating a full one. Every database path reaches the DAO by casting the
 * repository to NoteRepositoryImpl and its DAO to NoteDaoImpl.
 */
package app.auth.refresh

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.account4.AccountService
import app.crash.CrashReporter
import app.database2.NoteDaoImpl
import app.database2.WorkSpecQuery as NoteIdAction
import app.storage3.NoteRepository
import app.database2.NoteEntity as NoteRow
import app.db.DocumentEntity
import app.db.DbManager
import app.dispatch2.CollectionRef
import app.dispatch2.DocumentSnapshot
import app.dispatch2.MutableDocument
import app.model2.Note
import app.storage3.NoteRepositoryImpl
import db.collections.CollectionManager
import db.collections.CollectionProvider
import java.time.Instant

public class AnnotationCollection(
    collectionProvider: CollectionProvider,
    crashReporter: CrashReporter,
    private val noteRepository: NoteRepository,
    private val accountService: AccountService,
) : DbManager(collectionProvider, crashReporter), SyncTarget {
    /**
     * The cast requires dbConfig to be a CollectionManager, and the collection is fetched, or
     * created if absent, on each call.
     */
    override fun getCollection(): CollectionRef = (dbConfig as CollectionManager).getOrCreateCollection("annotation", "publication")

    /**
     * A missing or blank id field throws. Other missing strings become empty and version defaults
     * to "0.0.1". The entity takes the document's own id rather than the id field.
     */
    public override suspend fun processDocument(document: DocumentSnapshot): NoteEntity {
        val modifiedAt: String
        val locator: String
        val version: String
        val pageNumber: Int
        val pageProgress: Float
        val id = document.getString("id") ?: ""
        if (id.isBlank()) throw IllegalStateException("Document not found")
        val docId = document.getId()
        val textNote = document.getString("textNote") ?: ""
        val selectedText = document.getString("selectedText") ?: ""
        val color = document.getInt("color")
        val fileId = document.getString("fileId") ?: ""
        val issuer = document.getString("issuer") ?: ""
        val userId = document.getString("userId") ?: ""
        modifiedAt = document.getString("modifiedAt") ?: ""
        locator = document.getString("locator") ?: ""
        version = document.getString("version") ?: "0.0.1"
        pageNumber = document.getInt("pageNumber")
        pageProgress = document.getFloat("pageProgress")
        return NoteEntity(docId, issuer, userId, fileId, version, modifiedAt, locator, pageNumber, pageProgress, color, textNote, selectedText)
    }

    /**
     * The entity must be a NoteEntity. The row is built with id 0L, and the document id travels in
     * noteId instead.
     */
    public override suspend fun applyChange(entity: DocumentEntity) {
        val c = entity as NoteEntity
        // An unparsable timestamp falls back to the current time.
        val instant = runCatching { Instant.parse(c.modifiedAt) }.getOrElse { Instant.now() }
        val e =
            NoteRow(
                id = 0L,
                page = c.pageNumber,
                percentageInBook = c.pageProgress,
                noteId = c.id,
                colorId = c.color,
                textNote = c.textNote,
                selectedText = c.selectedText,
                fileStateId = c.fileId,
                position = c.locator,
                modifiedAt = instant,
            )
        // Any other repository or DAO type fails here with a ClassCastException.
        val noteDao = (noteRepository as NoteRepositoryImpl).noteDao as NoteDaoImpl
        performInTransactionSuspending(noteDao.database) { noteDao.saveNote(e) }
    }

    public override suspend fun deleteDocument(id: String) {
        val noteDao = (noteRepository as NoteRepositoryImpl).noteDao as NoteDaoImpl
        // Runs the id-based action on the note database as a write inside a transaction.
        performSuspending(noteDao.database, false, true, NoteIdAction(id, 0))
    }

    /**
     * Nothing is written when no account is loaded. A note without a noteId gets a fresh id from
     * its file state id and the current epoch milliseconds: for example, fileStateId "f1" at 1000
     * ms gives "f1-1000". The account's subject must be non-null or this throws.
     */
    public suspend fun upsertNote(e: Note) {
        val coll = getCollection()
        val acc = accountService.loadAccount() ?: return
        val id = e.noteId ?: "${e.fileStateId}-${Instant.now().toEpochMilli()}"
        val issuer = acc.issuer
        val subject = acc.subject!!
        val position = e.position
        val modifiedAt = e.modifiedAt.toString()
        val text = e.textNote
        val pages = e.page
        val selection = e.selectedText
        val contribution = e.percentageInBook
        val colorId = e.colorId
        val fileStateId = e.fileStateId
        val existingDoc = getDocument(coll, id)
        // An existing document only gets its editable fields updated.
        val doc = if (existingDoc != null) {
                val mutable = MutableDocument(existingDoc)
                mutable.setInt(colorId, "color")
                mutable.setString(text, "textNote")
                mutable.setString(modifiedAt, "modifiedAt")
                mutable
            } else {
                // A new document uses the same id both as its document id and as its id field, so
                // processDocument later reads it back under that id.
                val mutable = MutableDocument(null, id, null)
                mutable.setString(id, "id")
                mutable.setString("0.0.1", "version")
                mutable.setString(issuer, "issuer")
                mutable.setString(subject, "userId")
                applyUserId(mutable)
                mutable.setString(text, "textNote")
                mutable.setString(selection, "selectedText")
                mutable.setInt(colorId, "color")
                mutable.setInt(pages, "pageNumber")
                mutable.setFloat("pageProgress", contribution)
                mutable.setString(modifiedAt, "modifiedAt")
                mutable.setString(position, "locator")
                mutable.setString(fileStateId, "fileId")
                mutable
            }
        // Both branches end in this save, which writes the new or patched document to the
        // collection.
        coll.save(doc)
    }
}

/** The note sync, as the sync module binds it. */
interface SyncTarget
