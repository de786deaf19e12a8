/*
 * Backs the account screen. Its init block starts collectors on the last-fetch store, the two
 * replicator status flows and the mini reader visibility, all tied to viewModelScope so they stop
 * when the view model is cleared, and it also starts a one-off ReaderDataLoader run. Each
 * collector hands its values to a helper that receives this view model. Click handlers take a link
 * from uiState or supportPreferences and post a navigation event on events, which the screen has
 * to collect. formatUpdatedAgo maps a stored epoch time to a string resource and an optional
 * argument.
 */
package app.flow2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountService
import stores.SupportPreferences
import oauth.AuthProviderHolder
import app.publication.PublicationFetchPreferences
import app.domain.PublicationRepository
import app.download5.DownloadScheduler
import app.login.AuthorizationManager
import app.minireader.MiniReaderRepository
import app.prefs.VisibilityRepository
import app.publication.LastFetchEpochStore
import app.replication.UnknownUser
import app.textinput.MappedFlow
import app.time.AtTime
import app.time.HoursAgo
import app.time.OlderDate
import app.time.RelativeDates
import app.time.Yesterday
import app.ui.typeface.AccountUiState
import app.ui.typeface.AccountUpdatedMessage
import app.ui.typeface.NoneState
import com.evderio.reader.app.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.time.Instant
import navigation.NavigateLicenseAgreement
import navigation.NavigateToAccountDeletion
import navigation.NavigateToSupport
import navigation.ReaderState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Hilt injects every dependency; the two replicator flows are star-projected, so their values
 * reach the collectors below as Any?.
 */
@HiltViewModel
internal class AccountViewModel @Inject constructor(
    oauthProviderRepository: AuthProviderHolder,
    authorizationManager: AuthorizationManager,
    accountService: AccountService,
    publicationRepository: PublicationRepository,
    supportPreferences: SupportPreferences,
    userReplicatorStatusFlow: StateFlow<*>,
    publicationReplicatorFlow: StateFlow<*>,
    miniReaderRepository: MiniReaderRepository,
    publicationFetchPreferences: PublicationFetchPreferences,
    downloadWorkerManager: DownloadScheduler,
) : ViewModel() {
    val oauthProviderRepository: AuthProviderHolder = oauthProviderRepository
    val authorizationManager: AuthorizationManager = authorizationManager
    val accountService: AccountService = accountService
    val publicationRepository: PublicationRepository = publicationRepository
    val supportPreferences: SupportPreferences = supportPreferences
    val publicationFetchPreferences: PublicationFetchPreferences = publicationFetchPreferences
    val downloadWorkerManager: DownloadScheduler = downloadWorkerManager
    /**
     * Exposed as a plain public field; uiStateFlow is the read-only view of the same state.
     */
    @JvmField
    val uiState = MutableStateFlow(
        AccountUiState(
            false,
            null,
            UnknownUser,
            UnknownUser,
            false,
            NoneState.INSTANCE,
            false,
            null,
            null,
        )
    )
    val uiStateFlow = uiState.asStateFlow()
    /**
     * With no replay and one extra buffer slot, tryEmit holds one pending event; a second sent
     * before the collector takes the first is dropped, and events sent while nobody collects are
     * lost.
     */
    val events = MutableSharedFlow<ReaderState>(extraBufferCapacity = 1)

    init {
        // The injected preferences must also be a LastFetchEpochStore, otherwise this cast throws
        // ClassCastException and construction fails.
        val store = publicationFetchPreferences as LastFetchEpochStore
        val dataStoreFlow = store.dataStore.data
        // distinctUntilChanged means a DataStore write that maps to the same value does not
        // trigger another update.
        val lastFetchFlow = MappedFlow(
            dataStoreFlow,
            store,
            1
        ).distinctUntilChanged()
        // The three sources share UpdateStateAction and differ only in its last argument, 0, 1 or
        // 2.
        lastFetchFlow
            .onEach(UpdateStateAction(this, null, 0) as suspend (Any?) -> Unit)
            .launchIn(viewModelScope)
        userReplicatorStatusFlow
            .onEach(UpdateStateAction(this, null, 1) as suspend (Any?) -> Unit)
            .launchIn(viewModelScope)
        publicationReplicatorFlow
            .onEach(UpdateStateAction(this, null, 2) as suspend (Any?) -> Unit)
            .launchIn(viewModelScope)
        (miniReaderRepository as VisibilityRepository).observeVisibility()
            .onEach { ReaderEffectsCoroutine(this, 0)(it) }
            .launchIn(viewModelScope)
        viewModelScope.launch(block = ReaderDataLoader(this, null, 1))
    }

    /** Opens the support page that the screen links to, when the provider gave one. */
    fun onSupportClick() {
        // Reads the current state on the caller's thread; with a null supportUrl nothing is
        // emitted.
        uiState.value.supportUrl?.let { events.tryEmit(NavigateToSupport(it)) }
    }

    /** Opens the licence agreement page, when the provider gave one. */
    fun onLicenseAgreementClick() {
        // The preference lookup runs on Dispatchers.IO; tryEmit does not suspend, so it can post
        // from there.
        viewModelScope.launch(Dispatchers.IO) {
            val licenseUrl = supportPreferences.licenseAgreementUrl()
            if (licenseUrl != null) {
                events.tryEmit(NavigateLicenseAgreement(licenseUrl))
            }
        }
    }

    /** Opens the account deletion page, when the provider gave one. */
    fun onAccountDeletionClick() {
        viewModelScope.launch(Dispatchers.IO) {
            supportPreferences.accountDeletionUrl()?.let { events.tryEmit(NavigateToAccountDeletion(it)) }
        }
    }

    /** Describes how long ago the account was last updated, or null when unknown or too old. */
    fun formatUpdatedAgo(lastEpochMillis: Long?): AccountUpdatedMessage? {
        if (lastEpochMillis == null) return null
        val nowMillis = Instant.now().toEpochMilli()
        val diff = nowMillis - lastEpochMillis
        // Integer division floors the value and the clamp turns future times into 0: 119,999 ms is
        // 1 minute and still counts as just now, while 330,000 ms gives 5 and the minutes message
        // with the argument "5".
        val minutes = maxOf(0L, diff / 60_000L)
        // Up to 1 minute gives just now, and 2 to 30 minutes gives the minutes message. Anything
        // longer is worded by RelativeDates.classify, and because the inner when has no else,
        // every result type it can return needs a branch.
        return when {
            minutes <= 1L -> AccountUpdatedMessage(R.string.account_updated_just_now, null)

            minutes in 2L..30L -> AccountUpdatedMessage(
                R.string.account_updated_minutes_ago,
                minutes.toString(),
            )

            else -> when (RelativeDates.classify(lastEpochMillis)) {
                is HoursAgo -> {
                    // Floored with a minimum of one, so an HoursAgo result for a 45-minute gap
                    // still reads as 1 hour.
                    val hours = maxOf(1L, diff / 3_600_000L)
                    AccountUpdatedMessage(
                        R.string.account_updated_hours_ago,
                        hours.toString(),
                    )
                }

                Yesterday -> AccountUpdatedMessage(R.string.account_updated_yesterday, null)

                is AtTime ->
                    AccountUpdatedMessage(
                        R.string.account_updated_at_time,
                        RelativeDates.formatTime(RelativeDates.toDateTime(lastEpochMillis)),
                    )

                // Dates too old for relative wording return null, the same as a missing timestamp.
                OlderDate -> null
            }
        }
    }
}
