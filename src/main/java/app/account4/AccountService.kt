/*
 * Keeps the signed-in account in step with the stored authorization. It builds an `Account` from
 * the authorized state, fetches account info and two sync-gateway sessions, and saves the result
 * to the progress store. Token refreshes and sign-outs each run as one shared coroutine in a
 * private IO scope, and each is started under its own mutex so concurrent callers wait on the same
 * task. The volatile `state` links the two: sign-out marks it `SIGNED_OUT` first, and a refresh
 * asked for afterwards then fails without starting. The token getters wait for an unfinished
 * refresh, then read the auth store first and fall back to the saved account.
 */
package app.account4

import account.api.AccountInfoApi
import android.util.Log
import app.accessibility.AccessibilitySettingsRepository
import app.account.repository.AccountOperations
import app.account.repository.ProgressStore
import app.login.AuthorizationManager
import app.auth2.AuthStateStore
import app.library2.BookmarkStore
import app.crashreport.CrashReporter
import app.database.runner.KotlinDatabaseRunner
import app.download5.DownloadScheduler
import app.minireader.MiniReaderRepository
import app.model2.Authorized
import app.network.NetworkException
import app.publication.fetch.PublicationFetchPreferences
import app.reader.state.AccountProvider
import app.reader.RefreshTokenContinuation
import app.session.refresh.AuthState
import app.session.refresh.SessionRefreshFailure
import app.session.refresh.SessionRefreshResult
import app.session.refresh.SessionRefresher
import app.session2.CouchSessionProvider
import app.signout.DelegatingProvider
import storage.StorageRepository
import app.tasks.CouchDbConfigStorage
import com.evderio.reader.account_data.model.AccountInfoResponse
import com.evderio.reader.account_domain.Account
import com.evderio.reader.couch_db.config.CouchDbConfig
import com.evderio.reader.session_provider_domain.model.SessionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AccountService(
    private val accountInfoApi: AccountInfoApi,
    val accountRepository: ProgressStore,
    private val authStateManager: AuthStateStore,
    val authorizationManager: AuthorizationManager,
    private val couchDatabase: BookmarkStore,
    private val databaseOperationsRunner: KotlinDatabaseRunner,
    private val storageRepository: StorageRepository,
    private val miniReaderRepository: MiniReaderRepository,
    private val sessionProviderRepository: CouchSessionProvider,
    private val downloadWorkerManager: DownloadScheduler,
    private val publicationFetchPreferences: PublicationFetchPreferences,
    private val accessibilitySettingsRepository: AccessibilitySettingsRepository,
    private val couchDbConfigStorage: CouchDbConfigStorage,
    private val readerStateRepository: AccountProvider,
    private val crashReporter: CrashReporter,
    private val signOutCouchCleanup: DelegatingProvider,
) : AccountOperations, SessionRefresher, authtoken.AuthenticationTokenProvider {

    /**
     * Held only to read or start `refreshTask`, never while awaiting it, so the refresh coroutine
     * can take this lock itself through `refreshMutex` without deadlocking.
     */
    private val mutex: Mutex = Mutex()
    /**
     * Guards only `signOutTask`, so overlapping `signOut` calls launch a single sign-out job.
     */
    private val signOutMutex: Mutex = Mutex()
    /**
     * The `SupervisorJob` keeps a failed refresh or sign-out from cancelling the scope, so later
     * tasks can still be launched in it.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Kept after it finishes: `refreshSession` reuses it only while it is active, and the token
     * getters wait on it only while it is not completed.
     */
    private var refreshTask: Deferred<SessionRefreshResult>? = null
    private var signOutTask: Job? = null

    @Volatile
    var state: AuthState = AuthState.IDLE

    /** The sign-in state store, under the name the token refresh reads it by. */
    val authStateStore: AuthStateStore get() = authStateManager

    /** The lock that guards [refreshTask], under the name the token refresh takes it by. */
    val refreshMutex: Mutex get() = mutex

    /** The running refresh, under the name the token refresh clears it by. */
    var refreshJob: Deferred<SessionRefreshResult>?
        get() = refreshTask
        set(value) { refreshTask = value }

    /** Where the token refresh logs. */
    val logger: CrashReporter get() = crashReporter

    // The service's parts under the names its sign-out steps (ReaderSuspendTask kind 8) read them by.
    val workManagerHolder: DownloadScheduler get() = downloadWorkerManager
    val dbManagerProvider: DelegatingProvider get() = signOutCouchCleanup
    val userStore: AuthStateStore get() = authStateManager
    val contextHolder: StorageRepository get() = storageRepository
    val memoryCacheHolder: KotlinDatabaseRunner get() = databaseOperationsRunner
    val libraryRepository: MiniReaderRepository get() = miniReaderRepository
    val readerStateHolder: AccountProvider get() = readerStateRepository
    val purchaseRepository: AccessibilitySettingsRepository get() = accessibilitySettingsRepository
    var signOutJob: Job?
        get() = signOutTask
        set(value) { signOutTask = value }

    override suspend fun fetchAccountInfo() {
        // Resetting to `IDLE` lets refreshes start again after an earlier sign-out left the state
        // at `SIGNED_OUT`.
        state = AuthState.IDLE

        // Only an `Authorized` state goes on; any other state is logged, and the method returns
        // normally without throwing.
        when (val authState = authStateManager.loadAuthState()) {
            is Authorized -> {
                try {
                    // This account holds only the tokens and is saved before any network call, so
                    // it stays stored even if a later step fails.
                    val account = Account(
                        accessToken = authState.accessToken,
                        idToken = authState.idToken,
                        refreshToken = authState.refreshToken,
                        issuer = authState.issuer
                    )

                    accountRepository.save(account)
                    val baseAccount: AccountInfoResponse = runOnIoDispatcher(
                        block = { accountInfoApi.fetchAccountInfo(authState.userInfoUrl) },
                        mapper = { _, _ -> }
                    )

                    val remoteConfig: CouchDbConfig = couchDbConfigStorage.loadConfig()

                    val userSession: SessionData? =
                        sessionProviderRepository.fetchSession("https://${remoteConfig.syncGateway.userEndpoint}/_session")

                    val publicationSession: SessionData? =
                        sessionProviderRepository.fetchSession("https://${remoteConfig.syncGateway.publicationEndpoint}/_session")

                    // The call fails only when both sessions are null; if one is null, it is
                    // passed on as null to `toAccount`.
                    if (userSession == null && publicationSession == null) {
                        val err = Exception("Session Data null")
                        crashReporter.logWarning("AccountService: fetchAccountInfo \u2014 both user and publication session data are null", err)
                        throw err
                    }

                    // The bookmark store is initialized only once at least one session exists.
                    couchDatabase.initialize()

                    val accountWithSession =
                        baseAccount.toAccount(authState, userSession, publicationSession)

                    accountRepository.save(accountWithSession)
                } catch (e: NetworkException) {
                    crashReporter.logWarning("AccountService: fetchAccountInfo network error", e)
                    throw Exception(e.cause)
                } catch (e: Exception) {
                    crashReporter.logWarning("AccountService: fetchAccountInfo failed", e)
                    throw e
                }
            }
            else -> {
                // This exception exists only for the log and is never thrown.
                val err = IllegalStateException("AuthState is not Authorized: ${authState::class.simpleName}")
                crashReporter.logWarning("AccountService: fetchAccountInfo called with non-authorized state", err)
            }
        }
    }

    override suspend fun getUserId(): String? {
        // Wait for a refresh that is still running before reading the auth state
        val pending = mutex.withLock {
            // A finished task gives null, so the caller waits only on a refresh that is still in
            // progress.
            refreshTask?.takeUnless { it.isCompleted }
        }
        // The wait happens outside the lock; if the refresh failed, `await` rethrows that failure
        // from this method.
        pending?.await()
        // A failure to load, or any state that is not `Authorized`, becomes null here.
        val authorized = runCatching { authStateManager.loadAuthState() }.getOrNull() as? Authorized
        // An empty access token counts as missing, and the saved account's token is returned
        // instead.
        authorized?.accessToken?.takeIf { it.isNotEmpty() }?.let { return it }
        return runCatching { accountRepository.getAccount()?.accessToken }.getOrNull()
    }

    /** The access token of the signed-in user: the one [getUserId] reads. */
    override suspend fun getAccessToken(): String? = getUserId()

    override suspend fun getUserEmail(): String? {
        // Wait for a refresh that is still running before reading the auth state
        val pending = mutex.withLock {
            refreshTask?.takeUnless { it.isCompleted }
        }
        pending?.await()
        val authorized = runCatching { authStateManager.loadAuthState() }.getOrNull() as? Authorized
        // As in `getUserId`, but reads `idToken`.
        authorized?.idToken?.takeIf { it.isNotEmpty() }?.let { return it }
        return runCatching { accountRepository.getAccount()?.idToken }.getOrNull()
    }

    override suspend fun loadAccount(): Account? = accountRepository.getAccount()

    override fun observeAccount(): Flow<Account?> = accountRepository.getAccountFlow()

    override suspend fun refreshSession(): SessionRefreshResult {
        val task =
            mutex.withLock {
                // Returning from inside `withLock` releases the lock, and no refresh is started.
                if (state == AuthState.SIGNED_OUT) {
                    return SessionRefreshFailure("Already signed out")
                } else {
                    // Callers that arrive together share one refresh: the first starts it, and
                    // later callers find it active and await the same `Deferred`; a finished task
                    // is replaced.
                    refreshTask?.takeIf { it.isActive } ?: run {
                        state = AuthState.REFRESHING
                        // The continuation gets this service and reads or clears the shared state
                        // through the getters above; `refreshTask` is set before the lock is
                        // released.
                        scope.async { RefreshTokenContinuation(this@AccountService).invoke(this) as SessionRefreshResult }.also { refreshTask = it }
                    }
                }
            }
        // The await happens outside the lock, so other callers can join or read the task
        // meanwhile.
        return task.await()
    }

    override suspend fun signOut() {
        // Set before the lock is taken, so a refresh requested from here on is refused even while
        // the sign-out waits for the lock.
        state = AuthState.SIGNED_OUT
        val task = signOutMutex.withLock {
            // A second caller returns at once, without waiting for the sign-out already running.
            if (signOutTask?.isActive == true) {
                return
            }
            scope.launch {
                app.reader.tasks.ReaderSuspendTask.signOut(this@AccountService)
            }.also { signOutTask = it }
        }
        // `join` waits for the sign-out to finish but does not rethrow its failure.
        task.join()
    }

    /** Ends the session after the issuer refused a token refresh: the same as [signOut]. */
    suspend fun clearSession() = signOut()

    override suspend fun updateSessionData() {
        val existing = accountRepository.getAccount() ?: run {
            // Without a saved account, nothing is fetched or saved.
            Log.w("SessionRefresh", "updateSessionData: no account, abort"); return
        }
        val remoteConfig: CouchDbConfig = couchDbConfigStorage.loadConfig()

        val userSession: SessionData? =
            sessionProviderRepository.fetchSession("https://${remoteConfig.syncGateway.userEndpoint}/_session")

        val publicationSession: SessionData? =
            sessionProviderRepository.fetchSession("https://${remoteConfig.syncGateway.publicationEndpoint}/_session")

        // If both are null — do not save and log
        if (userSession == null && publicationSession == null) {
            Log.w("SessionRefresh", "updateSessionData: both null, not saving")
            return
        }

        // Prefer the latest stored account, fall back to the one read at the start
        val base = accountRepository.getAccount() ?: existing
        // Each session is replaced only when freshly fetched: for example, a new user session with
        // a null publication session keeps the stored publication session.
        val updated =
            base.copy(
                userSessionData = userSession ?: base.userSessionData,
                publicationSessionData = publicationSession ?: base.publicationSessionData
            )
        accountRepository.save(updated)
    }
}
