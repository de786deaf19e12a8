package app.blocks

import app.database2.MainViewModel
import app.download3.FileFormatItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Work the main screen launches in its view model's scope. [kind] 16 opens the format [item]
 * chosen in the format dialog: an available file opens the reader, otherwise its download starts
 * and the reader opens when it completes. It is launched as a suspend block on a CoroutineScope.
 */
class MainViewModelBlock(
    private val viewModel: MainViewModel,
    private val item: FileFormatItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun run() {
        when (kind) {
            16 -> viewModel.handlePublicationClickUseCase.startDownload(item, true)
            else -> throw IllegalArgumentException("Unknown main view model block $kind")
        }
    }
}
