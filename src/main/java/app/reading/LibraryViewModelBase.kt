package app.reading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.BookStateRepository
import app.repository.CollectionDocumentRepository as CollectionRepository
import app.domain.DownloadManager
import app.library.LibraryEvent
import app.library.NavigateBackEvent
import app.library.ShowConnectivityError
import app.library.StatusNone
import publication.CollectionAddItem
import publication.CollectionItem
import publication.CollectionRemoveItem
import publication.PublicationItem
import app.publication.ui.AddToCollectionAction
import app.publication.ui.BackAction
import app.publication.ui.BookMenuAction
import app.publication.ui.DeleteBookAction
import app.publication.ui.DownloadBookAction
import app.publication.ui.MarkAsReadAction
import app.publication.ui.OpenBookAction
import app.publication.ui.PublicationWithCollection
import app.publication.ui.ReadBookAction
import app.publication.ui.ShowFormatsAction
import app.download3.ConnectivityUnavailable
import app.download3.ShowFormatDialog
import app.usecase.HandlePublicationClickUseCase
import app.usecase.invoke
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base ViewModel for the Library screen's bottom sheet and modal dialog management.
 *
 * Holds the [DialogsState] of the screen and turns user interactions into state
 * transitions or coroutine launches on the injected dependencies.
 *
 * @property downloadManager Handles downloads of publications.
 * @property bookStateRepository Persists the reading state of books.
 * @property collectionRepository Manages user-defined book collections.
 * @property handlePublicationClickUseCase Handles a click on a publication.
 */
abstract class LibraryViewModelBase(
    val downloadManager: DownloadManager,
    val bookStateRepository: BookStateRepository,
    val collectionRepository: CollectionRepository,
    val handlePublicationClickUseCase: HandlePublicationClickUseCase
) : ViewModel() {
    /**
     * Dialog and bottom sheet UI state. Defaults represent a clean, idle library
     * with "Add" as the default collection selection and no modal overlays open.
     */
    val state = MutableStateFlow<DialogsState>(
        DialogsState(
            bookMenuItem = null,               // no book menu open
            books = emptyList(),               // book list populated by LibraryDataCollector
            candidateToEdit = null,            // no collection being edited
            userCollections = listOf(          // default collections shown until DB query returns
                CollectionAddItem,
                CollectionRemoveItem
            ),
            candidateToAddToCollection = null,
            selectedUserCollection = CollectionAddItem,
            candidateToSelectFileFormat = null,
            createCollectionMenu = false,
            candidateToDeleteBookFromCollectionItem = null,
            candidateToDeleteCollection = null,
            publicationLoadingRemote = StatusNone,
            publicationLoadingLocally = StatusNone,
            manageCollectionMenu = false
        )
    )
    /**
     * Read-only view for the UI. Writes go through `state`, so only this class and its subclasses
     * change the dialog state.
     */
    val stateFlow = state.asStateFlow()

    /** One-shot events forwarded to the UI. */
    val events = MutableSharedFlow<LibraryEvent>(0, 1)

    /**
     * These are extensions on LibraryViewModelBase, so inside the class and its subclasses they
     * are called like members, as `onBookMenuAction` does with `requestPublication`.
     */
    companion object {
        /**
         * Queues [publicationItem] together with [isLoading] for the file format selection dialog.
         *
         * @param publicationItem The publication whose format should be selected.
         * @param isLoading The flag stored next to the publication.
         */
        @JvmStatic
        fun LibraryViewModelBase.setPublicationLoading(publicationItem: PublicationItem, isLoading: Boolean) {
            // `update` is an atomic compare-and-set and may rerun the lambda under contention, so
            // the lambda must stay free of side effects.
            state.update {
                // A new pair replaces any publication already queued. The Boolean is stored as
                // given, and nothing here reads it back.
                it.copy(candidateToSelectFileFormat = publicationItem to isLoading)
            }
        }

        /**
         * Hands a click on [publicationItem] to [handlePublicationClickUseCase].
         *
         * @param publicationItem The publication to request.
         */
        @JvmStatic
        fun LibraryViewModelBase.requestPublication(publicationItem: PublicationItem) {
            // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
            // It passes `true`; `OpenBookAction` passes `false` for the same use case.
            viewModelScope.launch {
                val result = handlePublicationClickUseCase(publicationItem, true)
                if (result is ShowFormatDialog) setPublicationLoading(publicationItem, result.forceOpen)
                if (result is ConnectivityUnavailable) events.emit(ShowConnectivityError)
            }
        }
    }

    /**
     * Opens the "Create Collection" bottom sheet.
     *
     * Sets `createCollectionMenu = true` to reveal the collection name input sheet.
     */
    fun showCreateCollectionMenu() {
        state.update {
            it.copy(createCollectionMenu = true)
        }
    }

    /** Clears the book queued for adding to a collection. */
    fun clearCandidateToEdit() {
        state.update {
            it.copy(candidateToAddToCollection = null)
        }
    }

    /**
     * Hides the create-collection name input sheet.
     *
     * Sets `createCollectionMenu = false`.
     */
    fun clearCandidateToDelete() {
        state.update {
            it.copy(createCollectionMenu = false)
        }
    }

    /**
     * Clears the collection queued for deletion.
     *
     * Sets `candidateToDeleteCollection = null`.
     */
    fun hideBookMenu() {
        // Leaves `bookMenuItem` untouched. The context-menu sheet closes only through
        // `setBookMenuItem(null)`.
        state.update {
            it.copy(candidateToDeleteCollection = null)
        }
    }

    /**
     * Clears the book queued for removal from a collection.
     *
     * Sets `candidateToDeleteBookFromCollectionItem = null`.
     */
    fun hideManageCollectionMenu() {
        state.update {
            it.copy(candidateToDeleteBookFromCollectionItem = null)
        }
    }

    /**
     * Clears the collection being edited.
     *
     * Sets `candidateToEdit = null`.
     */
    fun hideCreateCollectionMenu() {
        state.update {
            it.copy(candidateToEdit = null)
        }
    }

    /**
     * Dismisses the collection management sheet.
     *
     * Sets `manageCollectionMenu = false`.
     */
    fun hideAddToCollectionMenu() {
        state.update {
            it.copy(manageCollectionMenu = false)
        }
    }

    /**
     * Closes the file format selection dialog.
     *
     * Sets `candidateToSelectFileFormat = null`.
     */
    fun clearAllDialogs() {
        // Only `candidateToSelectFileFormat` is reset; every other dialog flag keeps its value.
        state.update {
            it.copy(candidateToSelectFileFormat = null)
        }
    }

    /**
     * Adds the book queued in `candidateToAddToCollection` to [collectionMenuItem].
     *
     * @param collectionMenuItem The collection to add the queued book to.
     */
    fun addBookToCollection(collectionMenuItem: CollectionItem) {
        // The candidate is read before launching, so the coroutine uses the book queued at call
        // time even if state changes before it runs. With nothing queued it returns without
        // touching the repository.
        val candidateToAddToCollection = stateFlow.value.candidateToAddToCollection
        viewModelScope.launch {
            if (candidateToAddToCollection == null) return@launch
            collectionRepository.addBookToCollection(candidateToAddToCollection.identifier, collectionMenuItem)
        }
    }

    /**
     * Routes a book context-menu action to its handler.
     *
     * @param bookMenuAction The [BookMenuAction] to handle.
     */
    fun onBookMenuAction(bookMenuAction: BookMenuAction) {
        val item = bookMenuAction.publicationItem

        when (bookMenuAction) {
            is DownloadBookAction -> {
                // Each action gets its own coroutine, so two quick taps are not ordered relative
                // to each other.
                viewModelScope.launch {
                    downloadAndShowFormat(item)
                }
            }

            is MarkAsReadAction -> {
                viewModelScope.launch {
                    updateReadStatus(item)
                }
            }

            is ReadBookAction -> requestPublication(item)

            is AddToCollectionAction -> {
                state.update { it.copy(candidateToAddToCollection = item) }
            }

            is DeleteBookAction -> {
                viewModelScope.launch {
                    cancelDownload(item)
                }
            }

            is OpenBookAction -> {
                viewModelScope.launch {
                    // A book with several formats, none on the device, asks which one to take; offline, the screen says so.
                    val result = handlePublicationClickUseCase(item, false)
                    if (result is ShowFormatDialog) setPublicationLoading(item, result.forceOpen)
                    if (result is ConnectivityUnavailable) events.emit(ShowConnectivityError)
                }
            }

            is PublicationWithCollection -> {
                // The whole action is stored, not only the publication, so the confirm dialog has
                // both the book and its collection.
                state.update { it.copy(candidateToDeleteBookFromCollectionItem = bookMenuAction) }
            }

            is ShowFormatsAction -> {
                // Only publications with book content offer this action.
                val content = item.listFileFormats
                // The book's formats go to the format dialog, which opens the chosen one once
                // downloaded. A publication without formats makes the action a no-op.
                if (content.isNotEmpty()) {
                    setPublicationLoading(item, true)
                }
            }

            is BackAction -> events.tryEmit(NavigateBackEvent)
        }
    }

    /**
     * Sets [publicationItem] as the book shown in the context-menu bottom sheet.
     *
     * @param publicationItem The publication to show, or `null` to close the sheet.
     */
    fun setBookMenuItem(publicationItem: PublicationItem?) {
        // LibraryDataCollector calls this with `null` when the shown book is no longer in the
        // fresh list, which closes the sheet.
        state.update {
            it.copy(bookMenuItem = publicationItem)
        }
    }
}
