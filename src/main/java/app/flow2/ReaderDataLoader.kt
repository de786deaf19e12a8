package app.flow2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Work the account screen launches in its view model's scope. [kind] 0 refreshes the library
 * (fetch, remember the hash files, queue the downloads); kind 1 loads the support page the
 * screen links to.
 */
internal class ReaderDataLoader(
    private val viewModel: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> MarkHashedFilesCoroutine(viewModel)()
            else -> {
                val supportUrl = viewModel.supportPreferences.supportUrl()
                viewModel.uiState.update { it.copy(supportUrl = supportUrl) }
            }
        }
    }
}
