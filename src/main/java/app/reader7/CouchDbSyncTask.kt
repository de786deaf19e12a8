/*
 * Holds two coroutine tasks. The first scans the navigator's bookmarks for one whose locator
 * intersects a location and reports the outcome to the navigator. The second clears the login
 * state and requests provider information. On success it stores the sync gateway, support,
 * license, account-deletion and library settings and then emits the authorization intent. On
 * failure it logs and emits a mapped login error.
 */
package app.reader7

import app.bookmark2.BookmarkItem
import app.login.ClearCommand
import app.login.IntentReady
import app.login.LoginErrorMapper
import app.login.LoginResultError
import app.login.AuthorizationManager as LoginViewModel
import app.login.SyncStage
import com.telnetro.readingsystem.base.ContentLocation
import com.evderio.reader.couch_db.config.CouchDbConfig as CouchDbSyncConfig
import com.evderio.reader.couch_db.config.SyncGateway
import java.util.concurrent.CancellationException

/**
 * Finds the bookmark whose location intersects the given content location and reports it to the navigator.
 */
internal class BookmarkOnPageTask(private val navigator: SliderNavigation, private val location: ContentLocation) {
    suspend fun findMatchingItem() {
        try {
            // Find matching bookmark location
            var matchedItem: BookmarkItem? = null

            for (item in navigator.bookmarkLocations) {
                // A failed intersection check gives null and counts as no match, so the scan goes
                // on to the next bookmark.
                val matched = location.intersects(item.locatorData).getOrNull()
                if (matched == true) {
                    matchedItem = item
                    break
                }
            }

            // The break makes the first intersecting bookmark win; with no match this reports
            // false and null.
            navigator.onNavigationResult(matchedItem != null, matchedItem)
        } catch (e: CancellationException) {
            // Cancellation ends the lookup without reporting a result
        }
    }
}

/**
 * Fetches the provider information, stores the CouchDB sync and token settings and publishes the authorization intent.
 */
internal class ProviderSyncSetupTask(private val viewModel: LoginViewModel) {
    suspend fun run() {
        val errorReporter = viewModel.errorReporter
        val state = viewModel.state
        // This is emitted before the request, so the previous state is replaced even if the
        // request then fails.
        state.emit(ClearCommand)
        try {
            viewModel.authorizationManager.requestAccessToken()
                .onSuccess { info ->
                    val intent = viewModel.buildAuthorizationIntent(info.openIdConfiguration)
                    viewModel.couchDbConfigStore.save(
                        CouchDbSyncConfig(SyncGateway(info.syncGatewayInfo.userEndPoint, info.syncGatewayInfo.publicationEndPoint))
                    )
                    viewModel.supportPreferences.saveSupportUrl(info.supportUrl)
                    viewModel.supportPreferences.saveLicenseAgreementUrl(info.termsUrl)
                    // The account-deletion URL is skipped when the provider gives none.
                    info.accountDeletionUrl?.let { viewModel.supportPreferences.saveAccountDeletionUrl(it) }
                    viewModel.publicationUrlPreferences.saveUrl(info.libraryEndpoint)
                    viewModel.state.emit(IntentReady(intent))
                }
                .onFailure { error ->
                    val loginError = LoginErrorMapper.map(SyncStage.FETCH_PROVIDER, error)
                    logLoginError(errorReporter, loginError)
                    state.emit(LoginResultError(loginError))
                }
        } catch (e: Exception) {
            // Exceptions thrown anywhere in the try, including inside the success and failure
            // handlers, are mapped under OPENID_DISCOVERY, while a failed result is mapped under
            // FETCH_PROVIDER.
            val loginError = LoginErrorMapper.map(SyncStage.OPENID_DISCOVERY, e)
            logLoginError(errorReporter, loginError)
            state.emit(LoginResultError(loginError))
        }
    }
}
