/*
 * Syncs bookmarks between the local repository and the bookmark collection in both directions. An
 * incoming snapshot is read by processDocument into a BookmarkDocument, with empty strings and a
 * default version filling missing fields, and applyChange then saves it as a BookmarkEntity; a
 * deletion removes the local row by uuid. Outgoing bookmarks become a BookmarkDocument for the
 * loaded account and are written through toCouchbaseDocument. That method builds a full document
 * for a new bookmark, but given an already stored document it copies it and replaces only the
 * custom name.
 */
package app.bookmark3

import app.account.AccountService
import app.crash.CrashReporter
import app.database2.BookmarkEntity
import app.database2.BookmarkRepository
import app.db.DbManager
import app.db.DocumentEntity
import app.dispatch2.CollectionRef
import app.dispatch2.DocumentSnapshot
import app.dispatch2.MutableDocument
import app.model2.Bookmark
import com.evderio.reader.account_domain.Account
import db.collections.CollectionProvider
import java.time.Instant

class BookmarkSync(
  collectionProvider: CollectionProvider, crashReporter: CrashReporter,
  private val bookmarkRepository: BookmarkRepository,
  private val accountService: AccountService
) :
  DbManager(collectionProvider, crashReporter), BookmarkSyncApi {
  /**
   * Looked up on every call rather than cached; both push methods write through it.
   */
  override fun getCollection(): CollectionRef =
    dbConfig.getOrCreateCollection("bookmark", "publication")

  /**
   * The id is used as the repository uuid, which matches bookmarkId, and applyChange fills
   * bookmarkId from the document id.
   */
  override suspend fun deleteDocument(id: String) {
    bookmarkRepository.deleteByUuid(id)
  }

  override suspend fun processDocument(document: DocumentSnapshot): BookmarkDocument {
    val couchBaseDocumentId = document.id
    val id = document.getString("id")
    // A snapshot whose "id" field is missing, empty or whitespace-only is rejected here; past this
    // check the stored id is not used, and the snapshot's own document id is kept instead.
    if (id.isNullOrBlank()) throw IllegalStateException("Document not found")

    val issuer = document.getString("issuer") ?: ""
    val userId = document.getString("userId") ?: ""
    val fileId = document.getString("fileId") ?: ""
    // Missing strings become empty, except version, which defaults to the same "0.0.1" that
    // locally made documents carry.
    val version = document.getString("version") ?: "0.0.1"
    val modifiedAt = document.getString("modifiedAt") ?: ""
    val locator = document.getString("locator") ?: ""
    // Stored keys differ from the entity names: pageNumber maps to page and pageProgress maps to
    // percentageInBook.
    val pageNumber = document.getInt("pageNumber")
    val percentageInBook = document.getFloat("pageProgress")
    val name = document.getString("name") ?: ""
    val custom_name = document.getString("customName") ?: ""

    return BookmarkDocument(
      couchBaseDocumentId = couchBaseDocumentId,
      version = version,
      modifiedAt = modifiedAt,
      locator = locator,
      percentageInBook = percentageInBook,
      page = pageNumber,
      name = name,
      customName = custom_name,
      issuer = issuer,
      userId = userId,
      fileId = fileId
    )
  }

  override suspend fun applyChange(entity: DocumentEntity) {
    // Any DocumentEntity other than a BookmarkDocument fails this cast with ClassCastException.
    val change = entity as BookmarkDocument
    // Instant.parse needs an ISO-8601 instant; an empty or malformed value, such as the empty
    // string processDocument substitutes, falls back to the current time instead of failing the
    // save.
    val date = runCatching { Instant.parse(change.modifiedAt) }.getOrElse { Instant.now() }
    bookmarkRepository.save(
      BookmarkEntity(
        id = 0L,
        page = change.page,
        percentageInBook = change.percentageInBook,
        bookmarkId = change.couchBaseDocumentId,
        fileStateId = change.fileId,
        position = change.locator,
        bookmarkedAt = date,
        name = change.name,
        customName = change.customName
      )
    )
  }

  /**
   * With no loaded account this returns without writing anything.
   */
  suspend fun pushBookmark(bookmark: Bookmark) {
    val account = accountService.loadAccount() ?: return
    val document = bookmark.toBookmarkDirtyDocument(account)
    getCollection().save(document.toCouchbaseDocument())
  }

  /**
   * The stored document is looked up by the bookmark's id; when one is found, only its custom name
   * changes, and when existing is null a complete document is written, as pushBookmark does.
   */
  suspend fun pushBookmarkUpdate(bookmark: Bookmark) {

    val collection = getCollection()
    val account = accountService.loadAccount() ?: return
    val bookmarkDirtyDocument = bookmark.toBookmarkDirtyDocument(account)
    val existing = getDocument(collection, bookmarkDirtyDocument.couchBaseDocumentId)
    collection.save(bookmarkDirtyDocument.toCouchbaseDocument(existing))
  }

  fun BookmarkDocument.toCouchbaseDocument(document: MutableDocument? = null): MutableDocument {
    // An already stored document only gets its custom name updated
    if (document != null) return MutableDocument(document).also { d ->
      d.setString(customName, "customName")
    }
    // The document key and its "id" field both hold couchBaseDocumentId, so processDocument's
    // non-blank id check passes when it reads this document back.
    return MutableDocument(couchBaseDocumentId).also { d ->
      d.setString(couchBaseDocumentId, "id")
      d.setString(version, "version")
      d.setString(issuer, "issuer")
      d.setString(userId, "userId")
      // This runs after userId is written, so any field it sets overrides the values written
      // before it.
      applyUserId(d)
      d.setString(name, "name")
      d.setString(customName, "customName")
      d.setInt(page, "pageNumber")
      d.setFloat("pageProgress", percentageInBook)
      d.setString(modifiedAt, "modifiedAt")
      d.setString(locator, "locator")
      d.setString(fileId, "fileId")
    }
  }
}

/**
 * The document of a bookmark made on this device. A bookmark without a bookmarkId gets fileStateId
 * plus epoch millis as its id, as the highlight and note syncs do.
 */
private fun Bookmark.toBookmarkDirtyDocument(account: Account): BookmarkDocument =
  BookmarkDocument(
    couchBaseDocumentId = bookmarkId ?: "$fileStateId-${Instant.now().toEpochMilli()}",
    issuer = account.issuer,
    // Throws when the account has no subject, as the highlight and note syncs do.
    userId = account.subject!!,
    fileId = fileStateId,
    version = "0.0.1",
    modifiedAt = bookmarkedAt.toString(),
    locator = position,
    page = page,
    percentageInBook = percentageInBook,
    name = name,
    customName = customName ?: "",
  )

/** The bookmark sync, as the sync module binds it. */
interface BookmarkSyncApi
