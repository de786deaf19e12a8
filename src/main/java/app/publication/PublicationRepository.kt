package app.publication

import android.util.Log
import api.BookSource
import concurrency.FetchCoalescer
import app.callbacks.FavoriteRepository
import app.callbacks.FileStateReconciler
import app.callbacks.PublicationDao
import domain.OpenIdConfig
import domain.PublicationFetchPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import mapper.toBookModel
import mapper.toRecord
import mapper.toRemoteEntry
import app.model.BookModel
import app.model.BookState
import app.database.PublicationCollectionCrossRef
import app.model.FileHashChangedInfo
import kotlinx.coroutines.CancellationException
import model.FetchState
import app.model.FileState

class PublicationRepository(
    private val publicationApi: BookSource,
    val publicationDao: PublicationDao,
    private val fileStateDao: FileStateReconciler,
    val bookStateDao: FavoriteRepository,
    private val publicationUrlPreferences: OpenIdConfig,
    private val publicationFetchPreferences: PublicationFetchPreferences,
    private val librarySyncDelegate: LibrarySyncDelegate
) : domain.PublicationRepository {


    private val stateFlow = MutableStateFlow<FetchState>(FetchState.Idle)
    /**
     * Only this read-only view is public, so state changes can come only from this class.
     */
    val readonlyStateFlow: StateFlow<FetchState> = stateFlow.asStateFlow()

    // Concurrent fetchPublications() calls share a single in-flight fetch
    // instead of each starting its own.
    private val fetchCoalescer = FetchCoalescer()

    override suspend fun fetchPublications(): Result<List<FileHashChangedInfo>> {
        Log.d("DeepLinkFlow", "[PubRepo] fetchPublications() called (will coalesce if in-flight)")
        return fetchCoalescer.coalesce {
            stateFlow.value = FetchState.Fetching
            try {
                librarySyncDelegate.sync()
            } finally {
                stateFlow.value = FetchState.Idle
            }
        }
    }

    /**
     * Fetches the library from the stored library endpoint and stores it. The result lists the
     * books whose file hash changed, to be downloaded anew; a missing endpoint or a failed
     * request gives a failure.
     */
    private suspend fun LibrarySyncDelegate.sync(): Result<List<FileHashChangedInfo>> = try {
        val url = publicationUrlPreferences.getUrl()
        if (url.isNullOrEmpty()) {
            Result.failure(Exception("Empty url endpoint"))
        } else {
            val changed = syncPublications(publicationApi.getPublications(url))
            publicationFetchPreferences.setLastFetchEpoch(System.currentTimeMillis())
            Result.success(changed)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("DeepLinkFlow", "[PubRepo] fetchPublications failed: " + e.message, e)
        Result.failure(e)
    }

    override suspend fun getPublication(
        id: String
    ): BookState? =
        bookStateDao.findByTitleAndSeason(id)?.let {
            // A null remoteId becomes an empty string, so callers always get a non-null id.
            BookState(
                markedRead = it.markedRead,
                couchBaseBookStateId = it.couchBaseBookStateId ?: "",
                identifier = it.identifier,
                modifiedAt = it.modifiedAt
            )
        }

    override suspend fun findFileState(
        url: String,
    ) = fileStateDao.findByKey(url)?.toRecord()

    override suspend fun findBookState(id: String) =
        fileStateDao.findByKey(id)
            ?.toRecord()

    override suspend fun observeBookState(id: String) =
        publicationDao.getData(id)
            ?.toBookModel()

    /**
     * Returns an empty list rather than null when no collection matches id.
     */
    override suspend fun getDownloads(id: String) =
        publicationDao.getCollection(id)?.let { collection ->
            collection.publications.map { entity -> entity.toBookModel() }
        } ?: emptyList()

    override fun observeTables() =
        publicationDao.observePublications()
            .map { publications -> publications.map { entity -> entity.toBookModel() } }

    /**
     * Does nothing when no record matches id. The delete uses the bookStateId read back from the
     * lookup.
     */
    override suspend fun removePublication(id: String) {
        val bookState = bookStateDao.findById(id)
            ?: return
        bookStateDao.deleteById(bookState.identifier)
    }

    /**
     * Upserts by hashFile. A new entry is posted with id 0, and an existing one is written with
     * its stored id so the same record is updated.
     */
    override suspend fun syncPublication(fileState: FileState) {
        val current = fileStateDao.findByKey(fileState.hashFile)
        if (current == null) {
            fileStateDao.post(fileState.toRemoteEntry(0))
        } else {
            fileStateDao.setStatus(
                fileState.toRemoteEntry(current.id)
            )
        }
    }

    /** Adds the publication to the collection, as the shelf sync finds it there. */
    /** The publication with identifier [id], anew after each change; null while there is none. */
    @Suppress("UNCHECKED_CAST")
    fun observePublicationInfoById(id: String): Flow<BookModel?> =
        FlowMapper(publicationDao.observeData(id), 1) as Flow<BookModel?>

    /** The file state of the file with hash [hash], anew after each change; null while there is none. */
    @Suppress("UNCHECKED_CAST")
    fun observeFileStateByHash(hash: String): Flow<FileState?> =
        FlowMapper(fileStateDao.observeByKey(hash), 0) as Flow<FileState?>

    suspend fun addPublicationToCollection(crossRef: PublicationCollectionCrossRef) {
        publicationDao.addToCollection(crossRef)
    }

    /** Takes the publication out of the collection, as the shelf sync finds it gone. */
    suspend fun removePublicationFromCollection(collectionId: String, publicationId: String) {
        publicationDao.removeFromCollection(collectionId, publicationId)
    }
}
