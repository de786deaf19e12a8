package app.reader

import he.SessionState
import he.TokenRefreshFailed
import he.TokenRefreshRejected
import he.TokenRefreshed
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.withLock
import app.model2.Authorized
import app.account4.AccountService
import app.reader.state2.PageProgressInfo
import app.login.RefreshAuthError
import app.login.RefreshSucceeded
import app.login.RefreshTransientError
import org.readium.r2.shared.publication.Publication

/**
 * Coroutine body shared by two tasks: kind 0 updates the reader's navigation state,
 * kind 1 refreshes the account token.
 */
class RefreshTokenContinuation private constructor(
    private val kind: Int,
    private val viewModel: ReaderViewModel? = null,
    private val pageProgressInfo: PageProgressInfo? = null,
    private val accountService: AccountService? = null
) : suspend (CoroutineScope) -> Any? {

    constructor(viewModel: ReaderViewModel, pageProgressInfo: PageProgressInfo) :
        this(kind = 0, viewModel = viewModel, pageProgressInfo = pageProgressInfo)

    constructor(accountService: AccountService) :
        this(kind = 1, accountService = accountService)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // kind is fixed by the constructor used, so each path's fields are non-null.
        return if (kind == 0) updateNavigation() else refreshToken()
    }

    /** Re-resolves the page metadata of the current navigation state and stores it atomically. */
    private suspend fun updateNavigation() {
        val model = viewModel!!
        val pageProgressInfo = pageProgressInfo!!
        val navigationState = model.navigationState
        while (true) {
            val navState = navigationState.value
            val pageMetadatas = model.pageMetadataResolver.resolve(
                navState.pageMetadatas,
                pageProgressInfo.progress,
                model.publicationSession.publication
            )
            // compareAndSet succeeds only if the state is still the snapshot read above. If
            // another writer replaced it while resolve ran, the loop re-reads and resolves again
            // instead of overwriting that change.
            if (navigationState.compareAndSet(navState, navState.copy(pageMetadatas = pageMetadatas))) {
                return
            }
        }
    }

    /** Refreshes the token, stores the new credentials on the account and resets the refresh state. */
    private suspend fun refreshToken(): Any {
        val service = accountService!!
        try {
            val outcome = runCatching { service.authorizationManager.refreshToken() }.getOrElse { e ->
                if (e is CancellationException) throw e
                service.logger.error(
                    "AccountService: refreshToken \u2014 authorizationManager.refreshToken threw",
                    e
                )
                // A thrown exception other than cancellation becomes a TokenRefreshFailed result
                // instead of propagating.
                return TokenRefreshFailed(e.message)
            }
            val authState = when (outcome) {
                is RefreshSucceeded -> runCatching { service.authStateStore.loadAuthState() }.getOrNull()
                is RefreshAuthError -> {
                    service.logger.warn(
                        "AccountService: refreshToken auth error \u2014 " +
                            outcome.error + ": " + outcome.errorDescription
                    )
                    // Auth errors give TokenRefreshRejected, while transient errors give
                    // TokenRefreshFailed.
                    return TokenRefreshRejected(outcome.errorDescription)
                }
                is RefreshTransientError -> {
                    service.logger.warn("AccountService: refreshToken transient error \u2014 " + outcome.message)
                    return TokenRefreshFailed(outcome.message)
                }
            }
            // A successful outcome still fails if the stored state can't be read (getOrNull gives
            // null) or isn't Authorized.
            if (authState !is Authorized) {
                val error = IllegalStateException("AuthState is not Authorized after successful refresh")
                service.logger.error("AccountService: refreshToken \u2014 state not Authorized after refresh", error)
                return TokenRefreshFailed("AuthState is not Authorized after successful refresh")
            }
            // Failures while persisting the new tokens do not fail the refresh.
            runCatching {
                val account = service.accountRepository.getAccount()
                // With no stored account nothing is saved, yet TokenRefreshed is still returned.
                if (account != null) {
                    service.accountRepository.saveAccount(
                        account.copy(
                            accessToken = authState.accessToken,
                            refreshToken = authState.refreshToken,
                            expiresAt = authState.expiresAt
                        )
                    )
                }
            }
            return TokenRefreshed(authState.accessToken, authState.refreshToken)
        } finally {
            // This runs on every exit, including the early returns and thrown exceptions, so
            // refreshJob is always cleared. It runs under refreshMutex so it is serialized with
            // other holders of that lock.
            withContext(NonCancellable) {
                service.refreshMutex.withLock {
                    service.refreshJob = null
                    // A sign-out made during the refresh stays in effect; any other state goes back to
                    // IDLE.
                    if (service.state != SessionState.SIGNED_OUT) {
                        service.state = SessionState.IDLE
                    }
                }
            }
        }
    }
}

/**
 * The reader that kind 0 is given: its page navigation state, what resolves the pages' metadata for
 * a reading progress, and the publication it has open.
 */
interface ReaderViewModel {
    val navigationState: MutableStateFlow<PageNavigationState>
    val pageMetadataResolver: PageMetadataResolver
    val publicationSession: PublicationSession
}

/** The metadata of the book's pages, as last resolved. */
data class PageNavigationState(val pageMetadatas: List<Any> = emptyList())

fun interface PageMetadataResolver {
    suspend fun resolve(pageMetadatas: List<Any>, progress: Float, publication: Publication): List<Any>
}

interface PublicationSession {
    val publication: Publication
}

/** The reading progress through the whole book. */
val PageProgressInfo.progress: Float get() = percentageInBook
