/*
 * Works as a zero-argument bound function reference: invoke picks one action by dispatchIndex,
 * casts the stored receiver to the view model, node or fragment that action needs, and then calls
 * it or rewrites its state. Owner, name and signature go only to FunctionReferenceImpl, and
 * dispatchIndex alone selects the behaviour. Several indexes share one action: 0, 26 and 28 all
 * close the reader, and 2, 4 and 10 all dismiss the library menu. Index 1 returns whatever
 * requestFocus returns; the other branches return Unit.
 */
package app.reader

import androidx.lifecycle.viewModelScope
import app.focus.FocusRequests
import app.foundation.FocusableNode
import app.jobs.LibraryJob
import app.library.LibraryCollectionTask
import app.reading.LibraryViewModel
import app.reading.LibraryViewModelBase
import app.reader.base.BaseReaderFragment
import app.reader6.ReaderBook
import app.reader.state2.ReaderSettingsFullState
import app.reader.state2.ReaderSettingsUi
import app.search.SearchViewModel
import app.settings.AccountTask
import app.flow2.AccountViewModel
import app.flow2.ReaderViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NoArgActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchIndex: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any {

    /**
     * The receiver must match the type that the chosen index casts to. A wrong pairing throws
     * ClassCastException at the cast, before any call or state change.
     */
    override fun invoke(): Any = when (dispatchIndex) {
        0 -> { (receiver as BookReaderViewModel).onCloseReader(); Unit }
        1 -> { FocusRequests.requestFocus((receiver as FocusableNode).focusTargetNode) }
        2 -> { (receiver as LibraryViewModel).dismissMenu(); Unit }
        3 -> { (receiver as LibraryViewModel).hideBookMenu(); Unit }
        4 -> { (receiver as LibraryViewModel).dismissMenu(); Unit }
        5 -> { (receiver as LibraryViewModel).hideCreateCollectionMenu(); Unit }
        6 -> {
            val vm: LibraryViewModelBase = receiver as LibraryViewModel
            // Reads the current snapshot once. When nothing is chosen for editing, no task is
            // launched and the branch just returns Unit.
            val candidate = vm.state.value.candidateToEdit
            if (candidate != null) {
                vm.viewModelScope.launch(block = LibraryCollectionTask(vm, candidate, null, 0))
            }
            Unit
        }
        7 -> { (receiver as LibraryViewModel).showCreateCollectionMenu(); Unit }
        8 -> { val vm = receiver as LibraryViewModel; vm.viewModelScope.launch(block = LibraryJob(vm, null, 10)); Unit }
        9 -> { (receiver as LibraryViewModel).hideManageCollectionMenu(); Unit }
        10 -> { (receiver as LibraryViewModel).dismissMenu(); Unit }
        11 -> { (receiver as LibraryViewModel).clearAllDialogs(); Unit }
        12 -> { (receiver as LibraryViewModel).hideAddToCollectionMenu(); Unit }
        // Retries until compareAndSet succeeds. If another writer replaces the state between the
        // read and the set, the loop reads again and reapplies the copy, so the other change is
        // kept and only query is cleared.
        13 -> { val vm = receiver as app.search.SearchViewModel; do { val old = vm.state.value } while (!vm.state.compareAndSet(old, old.copy(query = ""))); Unit }
        14 -> { (receiver as SearchViewModel).clearSearch(); Unit }
        15 -> { (receiver as SearchViewModel).dismissMenu(); Unit }
        16 -> { (receiver as SearchViewModel).onCloseReader(); Unit }
        17 -> { (receiver as SearchViewModel).clearResults(); Unit }
        18 -> { val vm = receiver as app.search.SearchViewModel; do { val old = vm.state.value } while (!vm.state.compareAndSet(old, old.copy(isSearching = false))); Unit }
        // Both fields change in one swap, so no observer sees query cleared while isSearching is
        // still true.
        19 -> { val vm = receiver as app.search.SearchViewModel; do { val old = vm.state.value } while (!vm.state.compareAndSet(old, old.copy(query = "", isSearching = false))); Unit }
        // Applies a default-constructed ReaderSettingsUi, which replaces every field with its
        // default value instead of editing the current settings.
        20 -> { val vm = receiver as ReaderViewModel; vm.applyReaderSettings(ReaderSettingsUi()); Unit }
        // Toggles readerBook: DEFAULT becomes OTHER, and any other value becomes DEFAULT. All
        // other settings are copied from the current UI state.
        21 -> { val vm = receiver as ReaderViewModel; val s = vm.uiState.value.readerSettingsUi; vm.applyReaderSettings(s.copy(readerBook = if (s.readerBook == ReaderBook.DEFAULT) ReaderBook.OTHER else ReaderBook.DEFAULT)); Unit }
        22 -> { val vm = receiver as AccountViewModel; vm.viewModelScope.launch(block = AccountTask(vm, null, 2)); Unit }
        23 -> { val vm = receiver as AccountViewModel; vm.uiState.update { it.copy(error = null, loading = false) }; Unit }
        24 -> {
            (receiver as BaseReaderFragment).let { base ->
                base.coroutineScope.cancel()
                base.detachContent()
                val connectionManager = base.connectionManager
                connectionManager.dispatcher.close()
                connectionManager.closeable?.close()
            }
            Unit
        }
        25 -> { val vm = receiver as BookReaderViewModel; vm.annotationController.state.update { it.copy(candidateToEditBookMark = null) }; Unit }
        26 -> { (receiver as BookReaderViewModel).onCloseReader(); Unit }
        27 -> { (receiver as BookReaderViewModel).clearSearch(); Unit }
        28 -> { (receiver as BookReaderViewModel).onCloseReader(); Unit }
        else -> {
            // Any index not matched above lands here, including negative ones. It does the same
            // readerBook toggle as 21, but through the settings controller.
            val store = (receiver as BookReaderViewModel).settingsController
            @Suppress("UNCHECKED_CAST")
            val settings = store.state
            val current = settings.value.readerSettingsUi.readerBook
            val next = if (current == ReaderBook.DEFAULT) ReaderBook.OTHER else ReaderBook.DEFAULT
            store.applyReaderSettings(settings.value.readerSettingsUi.copy(readerBook = next))
            Unit
        }
    }

    /**
     * Builds a reference to a ReaderViewModel with arity and flags 0. Index 21 is named
     * onChangeBoldFont and every other index onResetSettingsClick. The name changes only the
     * reported name and signature, not what invoke runs.
     */
    constructor(viewModel: ReaderViewModel, dispatchIndex: Int) : this(
        0,
        viewModel,
        ReaderViewModel::class.java,
        if (dispatchIndex == 21) "onChangeBoldFont" else "onResetSettingsClick",
        if (dispatchIndex == 21) "onChangeBoldFont()V" else "onResetSettingsClick()V",
        0,
        dispatchIndex,
    )
}
