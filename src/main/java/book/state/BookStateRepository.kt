/*
 * Mirrors per-user book-state documents, which carry a book's read flag, between the "book_state"
 * collection and local storage. processDocument turns a snapshot into a BookStateCollection, which
 * applyChange casts back and upserts through bookStateDao; deleteDocument removes the publication
 * for the given id. setBookMarkedRead writes in the other direction: it edits the stored document
 * or creates one keyed by book and account subject.
 */
package book.state

import app.account4.AccountService
import app.crash.CrashReporter
import app.database.BookStateEntity
import app.db.DbManager
import app.db.DocumentEntity
import db.collections.CollectionProvider
import app.dispatch2.CollectionRef
import app.dispatch2.DocumentSnapshot
import app.dispatch2.MutableDocument
import app.publication.PublicationRepository

import java.time.Instant
import java.time.temporal.ChronoUnit

class BookStateRepository(    collectionProvider: CollectionProvider,    crashReporter: CrashReporter,

    private val publicationRepository: PublicationRepository,
    private val accountService: AccountService
) : DbManager(collectionProvider, crashReporter), AnnotationSource {

    override fun getCollection(): CollectionRef {
        return dbConfig.getOrCreateCollection("book_state", "user")
    }

    override suspend fun processDocument(snapshot: DocumentSnapshot): DocumentEntity {
        val bookId = snapshot.getString("bookId") ?: ""
        // A missing bookId becomes "" and is rejected along with a blank one, so every returned
        // entity names a book. Other missing strings default to "".
        if (bookId.isBlank()) {
            throw IllegalStateException("Document not found")
        }
        return BookStateCollection(
            couchBaseDocumentId = snapshot.getId(),
            bookId = bookId,
            markedRead = snapshot.getBoolean("markedRead"),
            version = snapshot.getString("version") ?: "",
            modifiedAt = snapshot.getString("modifiedAt") ?: ""
        )
    }

    override suspend fun applyChange(document: DocumentEntity) {
        // Only BookStateCollection inputs work here: any other DocumentEntity fails the cast, and
        // a null couchBaseDocumentId throws on the next line.
        val bookState = document as BookStateCollection
        val markedRead = bookState.markedRead
        val couchBaseDocumentId = bookState.couchBaseDocumentId!!
        val bookId = bookState.bookId
        var modifiedAt: Instant? = null
        val modifiedAtValue = bookState.modifiedAt
        // An empty modifiedAt is stored as null. Any other value must be an ISO-8601 instant, such
        // as the seconds-truncated strings setBookMarkedRead writes, or Instant.parse throws.
        if (!modifiedAtValue.isNullOrEmpty()) {
            modifiedAt = Instant.parse(modifiedAtValue)
        }
        publicationRepository.bookStateDao.upsertBookState(
            BookStateEntity(0, markedRead, bookId, couchBaseDocumentId, modifiedAt)
        )
    }

    override suspend fun deleteDocument(bookId: String) {
        publicationRepository.removePublication(bookId)
    }

    override suspend fun setBookMarkedRead(
        bookId: String,
        markedRead: Boolean
    ) {
        // Load current account details
        val account = accountService.loadAccount() ?: return
        val publication = publicationRepository.getPublication(bookId)
        val collection = getCollection()
        val bookStateId = publication?.couchBaseBookStateId
        val bookStateDoc = getDocument(collection, bookStateId)
        val documentToSave: MutableDocument
        // An existing document keeps all its other fields and gets only the new read flag and a
        // fresh modifiedAt truncated to seconds.
        if (bookStateDoc != null) {
            documentToSave = MutableDocument(bookStateDoc)
            documentToSave.setBoolean("markedRead", markedRead)
            documentToSave.setString(Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "modifiedAt")
        } else {
            // The new id joins the book id and the account subject, so bookId "b1" and subject
            // "u9" give "b1-u9", and a user's new document for a book always gets the same id.
            val docID = "$bookId-${account.subject}"
            val mutableDocument = MutableDocument(docID)
            mutableDocument.setString(docID, "id")
            mutableDocument.setString("0.0.1", "version")
            mutableDocument.setString(bookId, "bookId")
            mutableDocument.setString(Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "modifiedAt")
            mutableDocument.setString(account.issuer, "issuer")
            mutableDocument.setString(account.subject, "userId")
            applyUserId(mutableDocument)
            mutableDocument.setBoolean("markedRead", markedRead)
            documentToSave = mutableDocument
        }
        collection.save(documentToSave)
    }
}
