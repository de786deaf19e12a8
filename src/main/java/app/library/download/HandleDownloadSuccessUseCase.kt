package app.library.download

import app.account.AccountProvider
import app.download.cache.DownloadHashCache
import app.publication.PublicationRepository
import app.reader.state.OpenReader
import app.reader5.ReaderStateHolder

class HandleDownloadSuccessUseCase(
    private val readerStateRepository: AccountProvider,
    private val publicationRepository: PublicationRepository,
) {
    /**
     * Succeeds with the book id only when the reader is opened for a book marked read, otherwise
     * null. Any exception becomes a failure, including a failed cast of either repository.
     */
    suspend fun handleSuccess(id: String): Result<String?> {
        try {
            // if there is already an open reader,
            // do not transition the user to the reader
            val readerState = (this.readerStateRepository as ReaderStateHolder).awaitState()
            if (readerState is OpenReader) return Result.success(null)

            // get the fileState associated with this download
            val fileState = (this.publicationRepository as app.publication.PublicationRepositoryImpl).findBookState(id)
                ?: return Result.failure(Exception("FileState not found for id: $id"))

            // if skip then do nothing
            val skip = DownloadHashCache.hashes.remove(fileState.hashFile)
            // remove() both tests and clears the flag, so a hash added when a download starts
            // suppresses only one completion.
            if (skip) return Result.success(null)

            val idPublication = fileState.identifier
                ?: return Result.failure(Exception("FileState has no identifier"))

            // check if the book is marked read in the database
            val libraryDao = (this.publicationRepository as app.publication.PublicationRepositoryImpl).observeBookState(idPublication)
            val bookState = libraryDao?.bookState
            // A missing library entry or book state counts as not read.
            val isMarkedRead = bookState?.markedRead == true

            // the reader should be opened when this download is completed
            (this.readerStateRepository as ReaderStateHolder).updateState(OpenReader(fileState.hashFile))

            // return the book id only when the book is marked as read
            return if (isMarkedRead) {
                Result.success(idPublication)
            } else {
                Result.success(null)
            }
        } catch (error: Exception) {
            return Result.failure(error)
        }
    }
}
