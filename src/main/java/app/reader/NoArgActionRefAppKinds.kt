package app.reader

import androidx.lifecycle.viewModelScope
import app.flow2.AccountViewModel
import app.settings.AccountTask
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
        25 -> { val vm = receiver as BookReaderViewModel; vm.annotationController.state.update { it.copy(candidateToEditBookMark = null) }; Unit }
        else -> throw IllegalArgumentException("No action of index $dispatchIndex")
    }
}
