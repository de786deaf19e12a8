/*
 * Maps the account service's sign-in flag to root navigation state. Signed-in accounts give
 * IdleSyncState and signed-out accounts give SignOut, and the state is rewritten on every account
 * emission.
 */
package app.database2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account4.AccountService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel for the root level of navigation.
 * Observes the account service and exposes [RootViewState] for the root composition.
 */
class RootViewModel(
    accountService: AccountService,
) : ViewModel() {
    /**
     * Starts at IdleSyncState, so until the account flow first emits, the root behaves as if
     * signed in.
     */
    internal val rootState = MutableStateFlow(RootViewState(navigateState = NavigateState.IdleSyncState))

    val rootUiState: StateFlow<RootViewState> =
        rootState.asStateFlow()

    init {
        Log.d("DeepLinkFlow", "[RootVM] init")
        accountService
            .observeAccount()
            .onEach {
                // Repeating the same state is harmless because StateFlow ignores a value equal to
                // its current one, so collectors see no extra emission.
                if (it.isSignedIn) {
                    rootState.value = rootState.value.copy(navigateState = NavigateState.IdleSyncState)
                } else {
                    rootState.value = rootState.value.copy(navigateState = NavigateState.SignOut)
                }
            }.launchIn(viewModelScope)
    }
}
