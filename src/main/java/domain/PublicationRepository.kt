package domain

import app.model.BookModel
import app.model.BookState
import app.model.FileHashChangedInfo
import app.model.FileState
import kotlinx.coroutines.flow.Flow

/** The user's library: fetches it from the store, and reads and changes what is kept of it. */
interface PublicationRepository {
    /**
     * Fetches the library and stores it; a fetch already running is joined. Gives the books whose
     * file hash changed.
     */
    suspend fun fetchPublications(): Result<List<FileHashChangedInfo>>

    /** The book state stored under [id], or null. */
    suspend fun getPublication(id: String): BookState?

    /** The file state of the file with hash [url], or null. */
    suspend fun findFileState(url: String): FileState?

    /** The file state of the file with hash [id], or null. */
    suspend fun findBookState(id: String): FileState?

    /** The publication with identifier [id], or null. */
    suspend fun observeBookState(id: String): BookModel?

    /** The publications of the collection [id]; empty when there is no such collection. */
    suspend fun getDownloads(id: String): List<BookModel>

    /** All publications, anew on every change. */
    fun observeTables(): Flow<List<BookModel>>

    /** Removes the book state stored under [id]; does nothing when there is none. */
    suspend fun removePublication(id: String)

    /** Stores [fileState], adding it or updating the stored one with its hash. */
    suspend fun syncPublication(fileState: FileState)
}
