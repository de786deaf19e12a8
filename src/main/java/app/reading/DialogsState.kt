package app.reading

import publication.CollectionItem
import publication.PublicationItem
import app.publication.ui.PublicationWithCollection
import app.publication.util.MenuItem2
import app.status.LoadingStatus

/**
 * Immutable snapshot of all dialog and bottom sheet UI state for the library screen.
 *
 * Driven by [LibraryViewModelBase]; updates are made through `copy()`.
 *
 * @property books The currently displayed book list.
 * @property publicationLoadingRemote Loading status of the remote book list.
 * @property publicationLoadingLocally Loading status of the local book list.
 * @property selectedUserCollection The currently selected collection filter.
 * @property userCollections The list of all collections for the collection-selection sheet.
 * @property candidateToEdit Collection to edit.
 * @property candidateToDeleteCollection Collection item selected for deletion.
 * @property candidateToDeleteBookFromCollectionItem Action holding the book to remove from a collection.
 * @property bookMenuItem Book shown in the context-menu bottom sheet, or `null` when closed.
 * @property manageCollectionMenu `true` to reveal the collection management sheet.
 * @property createCollectionMenu `true` to reveal the "Create Collection" name input sheet.
 * @property candidateToAddToCollection Book queued for adding to a collection.
 * @property candidateToSelectFileFormat Book and flag for the format-selection dialog.
 */
data class DialogsState(
    val books: List<PublicationItem>,
    val publicationLoadingRemote: LoadingStatus,
    val publicationLoadingLocally: LoadingStatus,
    val selectedUserCollection: MenuItem2,
    val userCollections: List<MenuItem2>,
    val candidateToEdit: CollectionItem?,
    val candidateToDeleteCollection: CollectionItem?,
    val candidateToDeleteBookFromCollectionItem: PublicationWithCollection?,
    val bookMenuItem: PublicationItem?,
    val manageCollectionMenu: Boolean,
    val createCollectionMenu: Boolean,
    val candidateToAddToCollection: PublicationItem?,
    val candidateToSelectFileFormat: Pair<PublicationItem, Boolean>?
)
