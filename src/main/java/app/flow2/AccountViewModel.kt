package app.flow2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publication.PublicationFetchPreferences
import app.ui.typeface.AccountUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AccountViewModel @Inject constructor(
    accountRepository: AccountRepository,
    supportPreferences: AccountSupportPreferences,
    publicationFetchPreferences: PublicationFetchPreferences
) : ViewModel() {
    private val accountRepository = accountRepository
    private val supportPreferences = supportPreferences
    private val publicationFetchPreferences = publicationFetchPreferences
    private val mutableUiState = MutableStateFlow(AccountUiState())
    /**
     * BUFFERED lets trySend succeed before anyone collects. When the buffer is full the event is
     * dropped.
     */
    private val _events = Channel<AccountEvent>(Channel.BUFFERED)

    val uiState: StateFlow<AccountUiState> = mutableUiState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), AccountUiState())

    /**
     * receiveAsFlow hands each event to only one collector.
     */
    val events = _events.receiveAsFlow()

    init {
        // mapLatest drops a mapping still running when a newer list arrives. The first account
        // counts as current. An empty list hides the toolbar action and gives a null initial.
        accountRepository.accountsFlow
            .mapLatest { accounts ->
                val current = accounts.firstOrNull()
                AccountUiState(
                    accounts = accounts.toAccountItems(),
                    showToolbarAccountAction = current != null,
                    currentAccountInitial = current?.initial(),
                    isAccountUser = current?.isAnomymousUser() == false
                )
            }
            .onEach { state ->
                mutableUiState.update { it.copy(accounts = state.accounts, showToolbarAccountAction = state.showToolbarAccountAction, currentAccountInitial = state.currentAccountInitial, isAccountUser = state.isAccountUser) }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // These three coroutines run independently in any order; each update touches only its own
        // field.
        viewModelScope.launch(Dispatchers.IO) {
            val updatedAt = publicationFetchPreferences.getLastFetchEpoch()
            val updatedMessage = formatUpdatedAgo(updatedAt)
            mutableUiState.update { it.copy(updatedMessage = updatedMessage) }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val supportUrl = supportPreferences.supportUrl()
            mutableUiState.update { it.copy(supportUrl = supportUrl) }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val licenseUrl = supportPreferences.licenseAgreementUrl()
            if (licenseUrl != null) {
                _events.trySend(AccountEvent.NavigateLicenseAgreement(licenseUrl))
            }
        }
    }

}
