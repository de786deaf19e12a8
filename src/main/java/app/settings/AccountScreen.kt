/*
 * Renders the settings tab from the view model's UI state flow and routes every button back into
 * the view model, recomposing whenever uiStateFlow emits. Two effects keyed on the view model
 * start when the screen enters composition: one runs DispatchingSuspendLambda kind 11, and the
 * other collects the view model's events. The URL carried by the support, license and
 * account-deletion events is passed to a context-bound callback. The log-out button is disabled
 * while loading, and a log-out failure shows just above it.
 */
package app.settings

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.compose.lambda.StateCallbackAdapter
import app.flow2.AccountViewModel
import app.flow2.ReaderDataLoader
import app.reader.NoArgActionRef
import app.replication.Failure
import app.replication.Replication
import app.replication.Result
import app.syncstate.Connecting
import app.syncstate.Idle
import app.syncstate.Offline
import app.syncstate.Starting
import app.syncstate.Stopped
import app.ui.DispatchingSuspendLambda
import app.ui.typeface.LoadingState
import com.evderio.reader.app.R
import com.evderio.reader.settings_presentation.navigation.AccessibilityScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavigateLicenseAgreement
import navigation.NavigateToAccountDeletion
import navigation.NavigateToSupport
import theme.LocalDimens

/**
 * The settings screen of the main tabs: the account's last update and sync status, the library refresh, the
 * accessibility settings, the provider's pages (opened in the browser) and the log-out.
 */
@Composable
internal fun AccountScreen(
    paddingValues: PaddingValues,
    navController: NavController,
    viewModel: AccountViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    val dimens = LocalDimens.current
    val context = LocalContext.current
    // Because it is keyed on the context, the adapter is built once per context rather than on
    // each recomposition. It wraps that context in a mutableStateOf, with kind 17.
    val openPage = remember(context) { StateCallbackAdapter(mutableStateOf<Any?>(context), 17) }
    // The log-out reference names onLogOutClick by name and JVM descriptor. It is remembered per
    // view model, so recompositions reuse one instance.
    val logOut = remember(viewModel) {
        NoArgActionRef(0, viewModel, AccountViewModel::class.java, "onLogOutClick", "onLogOutClick()V", 0, 22)
    }
    // The library is refreshed each time the screen opens.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(viewModel, block = DispatchingSuspendLambda(viewModel, null, 11) as suspend CoroutineScope.() -> Unit)
    // The collection restarts only when a different view model is passed in, and it runs for as
    // long as the screen stays composed. Events of any other type give a null URL and are dropped.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            val url = when (event) {
                is NavigateToSupport -> event.url
                is NavigateLicenseAgreement -> event.url
                is NavigateToAccountDeletion -> event.url
                else -> null
            }
            if (url != null) openPage(Uri.parse(url))
        }
    }
    Column(
        Modifier
            .padding(paddingValues)
            .padding(horizontal = dimens.paddingMedium)
            .verticalScroll(rememberScrollState())
    ) {
        Text(stringResource(R.string.title_settings), style = MaterialTheme.typography.headlineLarge)
        uiState.updatedMessage?.let { message ->
            val argument = message.argument
            // A message with a null argument uses the plain string resource; otherwise the
            // argument fills the string's format placeholder.
            Text(if (argument == null) stringResource(message.resId) else stringResource(message.resId, argument))
        }
        Text(stringResource(R.string.account_sync_user, syncStatusText(uiState.userReplicationStatus)))
        Text(stringResource(R.string.account_sync_publication, syncStatusText(uiState.publicationReplicationStatus)))
        // Refreshing takes precedence: while publicationsState is LoadingState.INSTANCE, the
        // failure line stays hidden even if syncPending is true. When neither holds, no status
        // line is shown.
        if (uiState.publicationsState == LoadingState.INSTANCE) {
            Text(stringResource(R.string.account_refreshing))
        } else if (uiState.syncPending) {
            Text(stringResource(R.string.account_refresh_failed))
        }
        // ReaderDataLoader kind 0 is launched in the view model's scope. The refresh therefore
        // belongs to the view model and is not cancelled when this screen leaves composition.
        TextButton(onClick = { viewModel.viewModelScope.launch(block = ReaderDataLoader(viewModel, null, 0)) }) {
            Text(stringResource(R.string.account_refresh))
        }
        TextButton(onClick = { navController.navigate(AccessibilityScreen) }) {
            Text(stringResource(R.string.account_section_accessibility))
        }
        TextButton(onClick = viewModel::onSupportClick) {
            Text(stringResource(R.string.account_support))
        }
        TextButton(onClick = viewModel::onLicenseAgreementClick) {
            Text(stringResource(R.string.account_license_agreement))
        }
        TextButton(onClick = viewModel::onAccountDeletionClick) {
            Text(stringResource(R.string.account_delete))
        }
        // An error with a null message still shows the line, with an empty string in the
        // placeholder.
        uiState.error?.let { Text(stringResource(R.string.account_log_out_failed, it.message.orEmpty())) }
        // While loading is true the button ignores taps, so a second log-out cannot start during
        // one already in progress.
        TextButton(onClick = { logOut() }, enabled = !uiState.loading) {
            Text(stringResource(R.string.account_log_out))
        }
    }
}

/** What a replicator's state reads as on the screen. */
@Composable
private fun syncStatusText(status: Result): String = if (status is Replication) stringResource(R.string.account_sync_busy, status.progress) else stringResource(
    when (status) {
        // Replication is tested first because it is the only state that carries a progress value.
        // The listed states match by equality, a Failure matches by type, and any other state
        // reads as unknown.
        Starting -> R.string.account_sync_starting
        Connecting -> R.string.account_sync_connecting
        Idle -> R.string.account_sync_idle
        Offline -> R.string.account_sync_offline
        Stopped -> R.string.account_sync_stopped
        is Failure -> R.string.account_sync_failed
        else -> R.string.account_sync_unknown
    }
)
