/*
 * Holds the composable content of the library search route and the library route. LibraryScreen
 * collects three flows from the library view model: libraryState (sort and view type), the
 * dialog/content state (collections, books, menus, candidates) and isSyncing. It renders
 * collection chips, a sort menu, a view-type toggle and the book list or grid. Below that, each
 * non-null candidate or true flag in the dialog state shows its own sheet or dialog, and the
 * user's choices go back to the view model through its methods, remembered action references or
 * coroutines in its viewModelScope.
 */
package app.ui.compose3

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.collections.ui.addToCollectionSheet
import app.collections.ui.collectionItemDialog
import app.collections.ui.createCollectionDialog
import app.collections.ui.userCollectionsSheet
import app.deeplink.LibrarySearchScreen
import app.download3.SortType
import app.jobs.LibraryJob
import app.library.StatusEmpty
import app.library.StatusLoaded
import app.publication.ui.BookMenuAction
import app.publication.ui.OpenBookAction
import app.reader.NoArgActionRef
import app.reading.LibraryViewModel
import app.ui.SwitchLambda
import app.ui.semantics.ViewTypeSemantics
import app.ui.viewtype.GridTag
import app.ui.viewtype.LazyGridContent
import app.ui.viewtype.ListViewType
import app.ui3.AlertMessageDialog
import app.ui3.AppHelpers
import com.evderio.reader.app.R
import common.ConfirmActionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.CollectionMenuItem
import publication.CollectionItem
import publication.PublicationItem
import readerui.ReaderUiUtils
import search.LibrarySearchViewModel

/**
 * State of the account screen's publications: NoneState, LoadingState or DataLoadedState.
 */
abstract class AppUtils {
    /**
     * Both members are static helpers used by the navigation graph. The abstract class itself is
     * never instantiated here.
     */
    companion object {
        /** The library view model's no-argument action [index] of NoArgActionRef. */
        private fun libraryAction(viewModel: LibraryViewModel, name: String, index: Int): () -> Unit {
            // The reference is built once per call. Callers wrap the call in remember(viewModel),
            // so each action keeps one lambda identity across recompositions and only changes when
            // the view model does.
            val action = NoArgActionRef(0, viewModel, LibraryViewModel::class.java, name, "$name()V", 0, index)
            return { action() }
        }

        /**
         * The library search screen (the SearchScreen route's content) in the compiled form the
         * navigation graph calls it by: a null [viewModel] takes the screen's own from Hilt.
         */
        @JvmStatic
        fun Screen(paddingValues: PaddingValues, viewModel: LibrarySearchViewModel?, composer: Composer, changed: Int) {
            // The lambda is a composable, so the Compose compiler gives it a (Composer, Int) form.
            // The cast below depends on that form.
            val content: @Composable () -> Unit = {
                if (viewModel == null) LibrarySearchScreen(paddingValues) else LibrarySearchScreen(paddingValues, viewModel)
            }
            // It is invoked with changed = 0, so the caller's changed flags are not passed on and
            // the content always recomposes fully.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }

        /**
         * The library screen (the LibraryScreen route's content): the books of the selected
         * collection from [viewModel], as a grid or a list, with the collection chips, the sort
         * and view type choices and the book menu sheet.
         */
        @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
        @Composable
        fun LibraryScreen(paddingValues: PaddingValues, viewModel: LibraryViewModel = hiltViewModel()) {
            // LocalContext must be an Activity here, as on the search screen.
            val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)
            // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
            // The UI then keeps showing the last value until collection resumes.
            val libraryState by viewModel.libraryState.collectAsStateWithLifecycle()
            val dialogs by viewModel.stateFlow.collectAsStateWithLifecycle()
            // isSyncing follows the mini "continue reading" bar's visibility: while it shows, the
            // books keep 60.dp clear of it at the bottom.
            val isSyncing by viewModel.isSyncing.collectAsStateWithLifecycle()
            // This extra space goes only to the bottom content padding of the list or grid. With a
            // sync running, the list's bottom padding is 16 + 60 = 76dp.
            val bottomPadding = if (isSyncing) 60.dp else 0.dp
            val context = LocalContext.current
            // The callbacks take Any because the row and grid helpers hand items back untyped.
            // Anything other than a PublicationItem would throw ClassCastException here.
            val onBookClick: (Any) -> Unit = { viewModel.onBookMenuAction(OpenBookAction(it as PublicationItem)) }
            val onBookMenuClick: (Any) -> Unit = { viewModel.setBookMenuItem(it as PublicationItem) }
            Column(Modifier.padding(paddingValues).fillMaxSize()) {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // One chip per user collection. A chip is highlighted when it equals the
                    // selected collection, and a tap selects it through the view model.
                    items(dialogs.userCollections) { collection ->
                        ReaderUiUtils.SelectableMenuChip(
                            selectableMenuItem = collection,
                            isSelected = collection == dialogs.selectedUserCollection,
                            onMenuItemClick = viewModel::selectCollectionMenuItem,
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // This flag lives only in this composition, so the menu is closed again
                    // whenever the screen re-enters composition.
                    var isSortMenuOpen by remember { mutableStateOf(false) }
                    Box {
                        IconButton(onClick = { isSortMenuOpen = true }) {
                            Icon(
                                painter = painterResource(R.drawable.ic_sort_24),
                                contentDescription = stringResource(R.string.sort_button_cd_title),
                            )
                        }
                        DropdownMenu(expanded = isSortMenuOpen, onDismissRequest = { isSortMenuOpen = false }) {
                            // The menu lists these four orders in this order. The row whose type
                            // equals libraryState.sortType gets a check mark.
                            listOf(SortType.RecentAdded to R.string.sort_recent_added, SortType.RecentRead to R.string.sort_recent_read,
                                SortType.BookTitleAz to R.string.sort_title_az, SortType.AuthorNameAz to R.string.sort_author_az).forEach { (sortType, label) ->
                                DropdownMenuItem(
                                    text = { Text(stringResource(label)) },
                                    onClick = {
                                        isSortMenuOpen = false
                                        // The stored choice comes back through the sort preference and
                                        // restarts the library query with it.
                                        viewModel.viewModelScope.launch(block = LibraryJob(viewModel, sortType, null, 8))
                                    },
                                    trailingIcon = if (sortType == libraryState.sortType) {
                                        { Text("\u2713") }
                                    } else {
                                        // Without a trailing icon, the unselected orders show no
                                        // mark.
                                        null
                                    },
                                )
                            }
                        }
                    }
                    // One toggle: it offers the view type that is not shown.
                    val isList = libraryState.viewType == ListViewType
                    // Kind 0 describes the list state and kind 1 the grid state. The result is
                    // applied to the toggle's semantics below.
                    val semantics = ViewTypeSemantics(context, libraryState, if (isList) 0 else 1)
                    TextButton(
                        onClick = {
                            viewModel.mutableLibraryState.update {
                                // update replaces the state atomically, and copy keeps every other
                                // field of libraryState unchanged.
                                it.copy(viewType = if (isList) GridTag.INSTANCE else ListViewType)
                            }
                        },
                        modifier = Modifier.semantics { semantics(this) },
                    ) {
                        // The label names the view type a tap switches to, not the one shown now.
                        Text(if (isList) GridTag.INSTANCE.toString() else ListViewType.toString())
                    }
                }
                // Empty books fall into two cases. If local loading has not reached StatusLoaded,
                // or the remote status is StatusEmpty, a spinner shows; for example, a local
                // StatusLoaded with a remote StatusEmpty still spins. Only when neither holds does
                // the empty-collection message show.
                val books = dialogs.books
                // Empty while the store's library is still being fetched (publicationLoadingRemote) is loading, not an empty library.
                if (books.isEmpty() && (dialogs.publicationLoadingLocally != StatusLoaded || dialogs.publicationLoadingRemote == StatusEmpty)) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else if (books.isEmpty()) {
                    ReaderUiUtils.EmptyPublications(selectedMenuItem = dialogs.selectedUserCollection)
                } else if (libraryState.viewType == ListViewType) {
                    // The list layout is used only when libraryState.viewType is exactly
                    // ListViewType. Any other view type falls through to the grid.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp + bottomPadding),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Keying by identifier keeps each row's state tied to its book when a new
                        // sort reorders the list. Identifiers must be unique, since lazy lists
                        // reject duplicate keys.
                        items(books, key = { it.identifier }) { book ->
                            AppHelpers.PublicationItemRow(
                                publicationItem = book,
                                onBookClick = onBookClick,
                                onBookMenuClick = onBookMenuClick,
                            )
                        }
                    }
                } else {
                    // The grid items are built by LazyGridContent from the same books and
                    // callbacks as the list, and applied to the grid scope below.
                    val gridContent = LazyGridContent(books, 8f, 8f, onBookClick, onBookMenuClick, false)
                    // Adaptive(120.dp) fits as many columns as allow at least 120dp each. A 400dp
                    // width less 16dp of padding leaves 384dp, which makes three columns of 128dp.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(120.dp),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp + bottomPadding),
                    ) {
                        // The prepared content adds its items to this LazyGridScope.
                        gridContent(this)
                    }
                }
            }
            // The view model's connectivity errors (a download or a tap offline), as the search screen shows them.
            val showOfflineDialog = remember { mutableStateOf(false) }
            // Keyed on Unit, the effect starts once when the screen enters composition and is not
            // restarted by recomposition or a new view model. The remembered block is given
            // showOfflineDialog.
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(Unit, block = remember(viewModel) { f1.m5(viewModel, showOfflineDialog, null, 2) } as suspend CoroutineScope.() -> Unit)
            if (showOfflineDialog.value) {
                // The dialog stays in composition only while showOfflineDialog is true.
                AlertMessageDialog(
                    remember { androidx.compose.foundation.lazy.layout.h0_2(showOfflineDialog, 16) },
                    remember { androidx.compose.foundation.lazy.layout.h0_2(showOfflineDialog, 17) },
                    stringResource(R.string.offline_dialog_title),
                    stringResource(R.string.offline_dialog_description),
                    stringResource(R.string.title_got_it),
                )
            }
            // dismissMenu serves as both the sheet's dismiss callback and the first step of each
            // menu action.
            val dismissMenu = remember(viewModel) { libraryAction(viewModel, "dismissMenu", 2) }
            val bookMenuItem = dialogs.bookMenuItem
            // The book menu sheet is shown for as long as the dialog state holds a bookMenuItem.
            if (bookMenuItem != null) {
                ReaderUiUtils.PublicationMenuSheet(
                    bookMenuItem,
                    dialogs.selectedUserCollection,
                    dismissMenu,
                    true,
                    {
                        // The sheet is hidden by now; it is closed before the action is handled.
                        dismissMenu()
                        // The action arrives untyped and must be a BookMenuAction.
                        viewModel.onBookMenuAction(it as BookMenuAction)
                    },
                    windowSizeClass,
                )
            }
            // The dialog's first argument is the candidate's first component.
            val formatCandidate = dialogs.candidateToSelectFileFormat
            if (formatCandidate != null) {
                // The confirm lambda is keyed on the candidate too, so a new candidate gets a new
                // lambda instead of a stale captured one.
                ConfirmActionDialog(
                    formatCandidate.first,
                    remember(viewModel, formatCandidate) { SwitchLambda(11, viewModel, formatCandidate) },
                    remember(viewModel) { libraryAction(viewModel, "clearAllDialogs", 11) },
                )
            }
            // The collection sheets show the user's collections under the names and icons the
            // user gave them.
            val collections = dialogs.userCollections.filterIsInstance<CollectionItem>()
            // collectionMenuItems is parallel to collections by index. Items from the
            // user-collection list that are not CollectionItem instances are dropped from both.
            val collectionMenuItems = collections.map { CollectionMenuItem.CollectionItem(it.name, it.menuIcon) }
            // A menu item is mapped back through indexOf, which returns the first equal item: for
            // [A, B], B's menu item gives index 1 and so collection B. Two collections with the
            // same name and icon both resolve to the first one, and an unknown item gives -1,
            // which getOrNull turns into null.
            val collectionOf: (CollectionMenuItem) -> CollectionItem? = { item -> collections.getOrNull(collectionMenuItems.indexOf(item)) }
            // The add sheet and the manage sheet share this one action for opening the
            // create-collection menu.
            val showCreateCollectionMenu = remember(viewModel) { libraryAction(viewModel, "showCreateCollectionMenu", 7) }
            val bookToAdd = dialogs.candidateToAddToCollection
            if (bookToAdd != null) {
                // The add sheet appears while a book is waiting to be added. Its dismiss callback
                // is the view model's clearCandidateToEdit.
                addToCollectionSheet(
                    collectionMenuItems,
                    { item ->
                        // The sheet is dismissed before it reports the collection, so the book is
                        // the one it was opened for.
                        collectionOf(item)?.let { collection ->
                            viewModel.viewModelScope.launch { viewModel.collectionRepository.addBookToCollection(bookToAdd.identifier, collection) }
                        }
                    },
                    showCreateCollectionMenu,
                    viewModel::clearCandidateToEdit,
                )
            }
            // The create dialog shows while createCollectionMenu is true, and its dismiss callback
            // is clearCandidateToDelete.
            if (dialogs.createCollectionMenu) {
                // The repository call runs in viewModelScope, so it continues after the dialog
                // leaves composition.
                createCollectionDialog(viewModel::clearCandidateToDelete) { item ->
                    viewModel.viewModelScope.launch { viewModel.collectionRepository.createCollection(item.name, item.icon.iconId) }
                }
            }
            if (dialogs.manageCollectionMenu) {
                // The same hide action runs after a selection and as the sheet's dismiss callback.
                val hideManageMenu = remember(viewModel) { libraryAction(viewModel, "hideAddToCollectionMenu", 12) }
                userCollectionsSheet(
                    collectionMenuItems,
                    showCreateCollectionMenu,
                    windowSizeClass,
                    { item ->
                        collectionOf(item)?.let(viewModel::selectCollectionMenuItem)
                        // The selection is made first, then the sheet is hidden.
                        hideManageMenu()
                    },
                    hideManageMenu,
                    { item -> collectionOf(item)?.let(viewModel::setCandidateToEdit) },
                    { item -> collectionOf(item)?.let(viewModel::setCandidateToDeleteCollection) },
                )
            }
            val candidateToEdit = dialogs.candidateToEdit
            if (candidateToEdit != null) {
                // The state is updated before saveEdit runs, so the save sees the candidate with
                // its new name and icon. Reversing the two calls would save the old values.
                val saveEdit = remember(viewModel) { libraryAction(viewModel, "editCollection", 6) }
                // The dialog opens on the candidate's current name and icon.
                collectionItemDialog(
                    remember(viewModel) { libraryAction(viewModel, "hideCreateCollectionMenu", 5) },
                    CollectionMenuItem.CollectionItem(candidateToEdit.name, candidateToEdit.menuIcon),
                ) { item ->
                    viewModel.state.update { it.copy(candidateToEdit = candidateToEdit.copy(menuIcon = item.icon, name = item.name)) }
                    saveEdit()
                }
            }
            val candidateToDeleteCollection = dialogs.candidateToDeleteCollection
            if (candidateToDeleteCollection != null) {
                // Confirming launches the library job with the collection to delete. The first
                // callback handles dismissal.
                AlertMessageDialog(
                    remember(viewModel) { libraryAction(viewModel, "hideBookMenu", 3) },
                    { viewModel.viewModelScope.launch(block = LibraryJob(viewModel, candidateToDeleteCollection, null, 6)) },
                    stringResource(R.string.collection_delete),
                    candidateToDeleteCollection.name,
                    stringResource(R.string.action_delete),
                )
            }
            val candidateToRemove = dialogs.candidateToDeleteBookFromCollectionItem
            if (candidateToRemove != null) {
                // The text names the book's title. The confirm action reads whichever book the
                // view model holds as the candidate.
                AlertMessageDialog(
                    remember(viewModel) { libraryAction(viewModel, "hideManageCollectionMenu", 9) },
                    remember(viewModel) { libraryAction(viewModel, "removeFromCollection", 8) },
                    stringResource(R.string.title_remove_from_collection),
                    candidateToRemove.publicationItem.title,
                    stringResource(R.string.collection_remove_book),
                )
            }
        }
    }
}
