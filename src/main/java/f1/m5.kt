package f1

import androidx.compose.runtime.MutableState
import app.library.ShowConnectivityError
import app.reading.LibraryViewModelBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The library search screen's offline effect (kind 2): collects the view model's one-off events
 * and shows the offline dialog, through [showOfflineDialog], on each connectivity error.
 */
class m5(
    private val viewModel: LibraryViewModelBase,
    private val showOfflineDialog: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : (Any?, Continuation<Any?>) -> Any? {

    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        if (kind != 2) throw IllegalArgumentException("m5 kind $kind is not in this build")
        return (::collectEvents as suspend () -> Any?).startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun collectEvents(): Any? {
        viewModel.events.collect { event ->
            if (event == ShowConnectivityError) showOfflineDialog.value = true
        }
        return Unit
    }
}
