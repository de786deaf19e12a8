package app.reader

import androidx.lifecycle.viewModelScope
import app.flow2.AccountViewModel
import app.settings.AccountTask
import app.jobs.LibraryJob
import app.library.LibraryCollectionTask
import app.reading.LibraryViewModel
import app.reading.LibraryViewModelBase
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One callable reference class serves many zero-argument actions. dispatchIndex picks the branch,
 * and receiver must be the type that branch casts to, or invoke throws ClassCastException. The
 * indexes that no class of the app creates moved aside, every line kept, to a class of their own
 * in this folder.
 */
class NoArgActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchIndex: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? = when (dispatchIndex) {
        22 -> { val vm = receiver as AccountViewModel; vm.viewModelScope.launch(block = AccountTask(vm, null, 2)); Unit }
        // The library screen's sheets and dialogs.
        2 -> { (receiver as LibraryViewModel).dismissMenu(); Unit }
        3 -> { (receiver as LibraryViewModel).hideBookMenu(); Unit }
        4 -> { (receiver as LibraryViewModel).dismissMenu(); Unit }
        5 -> { (receiver as LibraryViewModel).hideCreateCollectionMenu(); Unit }
        6 -> {
            val vm: LibraryViewModelBase = receiver as LibraryViewModel
            val candidate = vm.state.value.candidateToEdit
            if (candidate != null) {
                // Nothing is launched when there is no candidate to edit.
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
        25 -> { val vm = receiver as BookReaderViewModel; vm.annotationController.state.update { it.copy(candidateToEditBookMark = null) }; Unit }
        else -> throw IllegalArgumentException("No action of index $dispatchIndex")
    }
}
