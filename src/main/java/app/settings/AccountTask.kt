package app.settings

import app.flow2.AccountViewModel
import app.flow2.loadOpenIdConfiguration
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Work the account screen launches in its view model's scope. [kind] 2 logs the user out: the
 * screen shows the progress until the OpenID session is ended and the account signed out, and any
 * failure is left in the UI state.
 */
internal class AccountTask(
    private val viewModel: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                viewModel.uiState.update { it.copy(loading = true, error = null) }
                viewModel.loadOpenIdConfiguration()
            }
            else -> throw IllegalArgumentException("Unknown account task $kind")
        }
    }
}
