/*
 * Keeps a user's shelves in step between a document store collection and local tables. Remote
 * snapshots enter through processDocument, which turns them into UserCollectionDocument values,
 * and applyChange passes each one to saveCollection, which writes the local row and reconciles
 * which publications belong to the shelf. Local edits go the other way: createCollection and
 * updateCollection build a MutableDocument with buildDocument and save it to the collection from
 * getCollection. Both edit paths need a loaded account and return without doing anything when
 * there is none.
 */
package app.collection

import app.account.AccountService
import app.collection3.UserCollectionEntity
import app.collections.model.UserCollection
import app.collections.repository.UserCollectionRepository
import app.crash.CrashReporter
import app.database.PublicationCollectionCrossRef
import app.db.DbManager
import app.db.DocumentEntity
import app.dispatch2.CollectionRef
import app.dispatch2.DocumentSnapshot
import app.dispatch2.MutableDocument
import app.dispatch2.MutableDocumentArray
import app.publication.PublicationRepository
import db.collections.CollectionManager
import db.collections.CollectionProvider
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

class ShelfCollectionRepository(
  collectionProvider: CollectionProvider,
  crashReporter: CrashReporter,
  private val accountService: AccountService,
  private val collectionRepository: UserCollectionRepository,
  private val publicationRepository: PublicationRepository,
) : DbManager(collectionProvider, crashReporter),
  DownloadQueue 
{
  // Looks up the shelf collection in the user scope and creates it when absent; dbConfig must be a
  // CollectionManager or the cast throws.
  override fun getCollection(): CollectionRef = (dbConfig as CollectionManager).getOrCreateCollection("shelf", "user")

  override suspend fun deleteDocument(uid: String) {
    collectionRepository.userCollectionDao.deleteById(uid)
  }

  override suspend fun processDocument(snapshot: DocumentSnapshot): DocumentEntity {
    val id = snapshot.getString("id") ?: ""
    // A snapshot without a non-blank id field is rejected; other missing strings become empty
    // strings.
    if (id.isBlank()) throw IllegalStateException("Document not found")
    // The store's document id, not the id field, becomes the key used locally and in
    // saveCollection.
    val documentId = snapshot.id
    val name = snapshot.getString("name") ?: ""
    val iconId = snapshot.getInt("iconId")
    val issuer = snapshot.getString("issuer") ?: ""
    val userId = snapshot.getString("userId") ?: ""
    val createdAt = snapshot.getString("createdAt") ?: ""
    // A missing bookIds array gives an empty list, and non-string elements are dropped.
    val bookIds = snapshot.getArray("bookIds")?.toList()?.filterIsInstance<String>() ?: emptyList()
    return UserCollectionDocument(
      couchBaseDocumentId = documentId,
      iconId = iconId,
      name = name,
      issuer = issuer,
      userId = userId,
      createdAt = createdAt,
      bookIds = bookIds
    )
  }

  // Throws ClassCastException for any entity that is not a UserCollectionDocument.
  override suspend fun applyChange(entity: DocumentEntity) =
    saveCollection(entity as UserCollectionDocument)

  // This method creates new collection 
  suspend fun createCollection(
    iconRes: Int,
    name: String
  ) {
    val currentAccount = accountService.loadAccount() ?: return
    val collection = getCollection()
    // Throws if the loaded account has no subject.
    val userId = currentAccount.subject!!
    // The key has the form issuer-subject-randomUUID, so two shelves with the same name still get
    // distinct ids.
    val documentId = currentAccount.issuer + "-" + userId + "-" + UUID.randomUUID()
    // ISO-8601 text with whole seconds, which saveCollection later parses back with Instant.parse.
    val createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
    val entity = UserCollectionDocument(
      couchBaseDocumentId = documentId,
      iconId = iconRes,
      issuer = currentAccount.issuer,
      userId = userId,
      name = name,
      createdAt = createdAt
    )
    collection.save(buildDocument(null, entity))
  }

  // This method updates a collection
  suspend fun updateCollection(shelf: UserCollection) {
    val currentAccount = accountService.loadAccount() ?: return
    val collection = getCollection()
    // If no stored document comes back as null, buildDocument writes a full new document instead
    // of patching one.
    val document = getDocument(collection, shelf.id)
    val entity = UserCollectionDocument(
      couchBaseDocumentId = shelf.id,
      iconId = shelf.iconId,
      issuer = currentAccount.issuer,
      userId = currentAccount.subject!!,
      name = shelf.name,
      createdAt = shelf.createdAt.toString()
    )
    collection.save(buildDocument(document, entity))
  }

  fun buildDocument(
    oldDocument: MutableDocument?,
    entity: UserCollectionDocument
  ): MutableDocument {
    val documentId = entity.couchBaseDocumentId
    val iconId = entity.iconId
    val name = entity.name
    // On update only name and iconId change; issuer, userId, createdAt and bookIds stay as stored,
    // so those entity fields are ignored here.
    return if (oldDocument != null) {
      val updatedFields = MutableDocument(oldDocument).apply {
        setValue(name, "name")
        setInt(iconId, "iconId")
      }
      updatedFields
    } else {
      val newDocument = MutableDocument(id = documentId).apply {
        // Arguments go value first, then key.
        setValue(documentId, "id")

        setValue("0.0.1", "version")
        setValue(entity.issuer, "issuer")
        setValue(entity.userId, "userId")
        applyUserId(this)
        setValue(name, "name")
        setValue(entity.createdAt, "createdAt")
        setInt(iconId, "iconId")
        // A new shelf starts with an empty bookIds array.
        setValue(MutableDocumentArray(), "bookIds")
      }
      newDocument
    }
  }

  suspend fun saveCollection(shelf: UserCollectionDocument) {
    val documentId = shelf.couchBaseDocumentId ?: return
    // An unparseable or empty createdAt falls back to the current time.
    val instant = kotlin.runCatching { Instant.parse(shelf.createdAt) }
      .getOrElse { Instant.now() }

    val shelfEntity = UserCollectionEntity(
      id = documentId,
      name = shelf.name,
      iconId = shelf.iconId,
      createdAt = instant
    )
    collectionRepository.userCollectionDao.saveEntry(shelfEntity)

    // Local members come from getDownloads for this shelf and the document's bookIds is the
    // target. Example: local {a, b} and document [b, c] add c, remove a and leave b untouched.
    val downloadedPublicationIds = publicationRepository.getDownloads(documentId).map { it.identifier }
    val publicationsInDocument = shelf.bookIds
    // subtract returns a set, so an id repeated in bookIds is linked only once.
    val publicationsAddedToShelf = publicationsInDocument.subtract(downloadedPublicationIds)

    publicationsAddedToShelf.forEach { publicationId ->
      val publicationCollectionCrossRef = PublicationCollectionCrossRef(
        publicationId = publicationId,
        collectionId = documentId
      )
      publicationRepository.addPublicationToCollection(publicationCollectionCrossRef)
    }

    val publicationsRemovedFromShelf = downloadedPublicationIds.subtract(publicationsInDocument)
    publicationsRemovedFromShelf.forEach { publicationId ->
      publicationRepository.removePublicationFromCollection(
        collectionId = documentId,
        publicationId = publicationId
      )
    }
  }
}
