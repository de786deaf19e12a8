package app.flow2

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.account3.CouchDbReplicationManager
import app.chapters.Chapter
import app.chapters.buildChapterItems
import app.reader7.SliderNavigation
import com.evderio.reader.account_domain.Account
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Objects
import javax.net.ssl.SSLHandshakeException
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.q
import mo.a

/**
 * Ends the OpenID session and signs the user out. Every failure is reported through the UI state.
 */
internal suspend fun AccountViewModel.loadOpenIdConfiguration() {
    oauthProviderRepository.requestAccessToken()
        .onSuccess { info ->
            val config = info.openIdConfiguration
            // Returns before logOut, so the account is not signed out.
            if (config.isEmpty()) {
                uiState.update {
                    it.copy(loading = false, error = Exception("No OpenID configuration found"))
                }
                return
            }
            authorizationManager.logOut(config)
                .onSuccess {
                    // The local sign-out runs only after logOut succeeds.
                    accountService.signOut()
                    uiState.update { it.copy(loading = false) }
                }
                .onFailure { error ->
                    uiState.update { it.copy(loading = false, error = Exception(error.message)) }
                }
        }
        .onFailure { error ->
            uiState.update { it.copy(loading = false, error = Exception(error.message)) }
        }
}

/**
 * Scrolls the list so that the selected chapter ends up in the middle of the viewport.
 */
private suspend fun centerSelectedChapter(
    chapters: List<Chapter>,
    chapterStates: Map<String, Any?>,
    listState: LazyListState,
) {
    val selectedIndex = buildChapterItems(chapters, chapterStates).indexOfFirst { it.isSelected }
    if (selectedIndex == -1) return
    listState.scrollToItem(selectedIndex)
    // The first scroll makes the selected item laid out. This waits until it appears in
    // visibleItemsInfo so that its size can be read.
    val itemInfo = snapshotFlow {
        listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == selectedIndex }
    }.filterNotNull().first()
    // The height is 0 before the first layout pass, so zero values are skipped.
    val viewportSize = snapshotFlow { listState.layoutInfo.viewportSize.height }
        .filter { it > 0 }
        .first()
    // With a viewport of 1080 and an item of 200, the offset is 540 - 100 = 440, so the item
    // starts 440 px from the top. An item taller than the viewport gives a negative value, which is
    // clamped to 0.
    val centerOffset = viewportSize / 2 - itemInfo.size / 2
    listState.scrollToItem(selectedIndex, -centerOffset.coerceAtLeast(0))
}

/**
 * Navigates to a position received from another device, unless the reader already shows it.
 */
internal suspend fun SliderNavigation.positionChangedRemotely(locator: oa.b_2) {
    val reader = this.publication ?: return
    val location =
        reader.getContentLocation(locator) ?: return
    val current = this.locator ?: return
    val intersect =
        location.intersects(current).getOrNull() == true
    if (intersect) {
        Log.d("SliderNavigation", "positionChangedRemotely: SKIPPED - already at this position")
        return
    }
    Log.d("SliderNavigation", "positionChangedRemotely: navigating to remote position")
    goTo(locator)
}

/**
 * Refreshes the session after an unauthorized response and restarts replication when the
 * sessions of the reloaded account differ from the previous ones.
 */
private suspend fun CouchDbReplicationManager.handleUnauthorizedAndRestart(previousAccount: Account?) {
    // A failed refresh is only logged. If loadAccount fails or returns null, nothing is restarted.
    runCatching { accountService.updateSessionData() }
        .onFailure { Log.e("CouchDbReplication", "handleUnauthorizedAndRestart: updateSessionData failed", it) }
    val account = runCatching { accountService.loadAccount() }.getOrNull() ?: return
    // A null previous account counts as changed, so replication always restarts. Sessions are
    // compared only by their session ids.
    val sessionUnchanged = previousAccount != null &&
        account.userSessionData?.sessionId == previousAccount.userSessionData?.sessionId &&
        account.publicationSessionData?.sessionId == previousAccount.publicationSessionData?.sessionId
    if (sessionUnchanged) return
    stopReplicators()
    runCatching { startUserReplicator(account) }
        .onFailure { Log.e("CouchDbReplication", "handleUnauthorizedAndRestart: startUserReplication failed", it) }
    // Each start is guarded separately, so a failed user replication does not block publication
    // replication.
    runCatching { startPublicationReplicator(account) }
        .onFailure {
            Log.e("CouchDbReplication", "handleUnauthorizedAndRestart: startPublicationReplication failed", it)
        }
}

/**
 * Runs [handleUnauthorizedAndRestart] for the replication manager after an unauthorized
 * replication error; [previousAccount] is the account loaded before the refresh.
 */
class SyncTask(
    private val previousAccount: Account?,
    private val manager: CouchDbReplicationManager,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        manager.handleUnauthorizedAndRestart(previousAccount)
    }
}

/**
 * Opens the connection for [request]. Successful responses are streamed, redirects are followed,
 * and error statuses are returned as failures carrying the error body.
 */
private suspend fun uo.d_2.fetchResponse(request: uo.x_2): mo.x_2<uo.h0_2, uo.r_2> {
    // Request log call; its arguments are evaluated but the message is empty.
    request.b.name
    Objects.toString(request.a)
    Objects.toString(request.c)
    kp.h_2.E(arrayOf<Any?>())
    return try {
        var httpURLConnection = uo.d_2.c(this, request)
        val status = httpURLConnection.responseCode
        if (status < 400) {
            val response = uo.e0_2(
                request,
                request.a,
                status,
                uo.d_2.b(this, httpURLConnection),
                httpURLConnection.contentType?.let { xo.a_2.a(it) },
            )
            // Statuses below 300 are wrapped with the connection's stream. Statuses from 300 to
            // 399 go to uo.d_2.a.
            if (300 > status || status >= 400) {
                mo.w_2(uo.h0_2(response, uo.i0_2(httpURLConnection)))
            } else {
                uo.d_2.a(this, request, response)
            }
        } else {
            // A HEAD response has no body, so the error body is read from a GET request.
            if (request.b == uo.w_2.HEAD) {
                val builder = request.a()
                builder.c = uo.w_2.GET
                httpURLConnection = uo.d_2.c(this, builder.y())
                httpURLConnection.responseCode
            }
            // A missing error stream gives a null body.
            val error: ByteArray? = httpURLConnection.errorStream?.use { it.readBytes() }
            mo.v_2(uo.k_2(status, httpURLConnection.contentType?.let { xo.a_2.a(it) }, error))
        }
    } catch (exception: IOException) {
        // Only IOException is mapped. Other exceptions propagate to the caller.
        mo.v_2(mapIoException(exception))
    }
}

private suspend fun uo.d_2.mapIoException(exception: IOException): uo.r_2 = when {
    ((exception is UnknownHostException) || (exception is NoRouteToHostException)) || (exception is ConnectException) ->
        uo.q("Server could not be reached.", mo.t_2(exception))
    exception is SocketTimeoutException -> uo.p("Request timed out.", mo.t_2(exception))
    exception is SSLHandshakeException -> uo.o_2("SSL handshake failed.", mo.t_2(exception))
    else -> uo.l_2(exception)
}
