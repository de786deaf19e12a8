package main

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.database2.MainViewModel
import app.deeplink.DeepLinkSuspendLambda
import app.ui3.AlertMessageDialog
import com.evderio.reader.app.R
import dialogs.MessageHost
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What handling a deep link shows on the main screen: the main view model's events (no connection) through
 * DeepLinkSuspendLambda kind 17, the error dialog of a link that finds no book (a dismiss resets it), and the offer to
 * switch to the linked format when another one is downloaded (switchFormat; offline it reports no connection).
 */
@Composable
fun DeepLinkMessages(viewModel: MainViewModel) {
    val state by viewModel.mainStateFlow.collectAsStateWithLifecycle()
    val message = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(viewModel) {
        DeepLinkSuspendLambda(viewModel, MessageHost { event, shown -> shown.value = event }, message, 17).invoke(this)
    }
    if (message.value == NoConnectionError) {
        val dismiss = { message.value = null }
        AlertMessageDialog(dismiss, dismiss, stringResource(R.string.offline_dialog_title),
            stringResource(R.string.offline_dialog_description), stringResource(R.string.title_got_it))
    }
    if (state.showDeepLinkError) {
        val dismiss = { viewModel.uiState.update { it.copy(showDeepLinkError = false) } }
        AlertMessageDialog(dismiss, dismiss, stringResource(R.string.deep_link_error_title),
            stringResource(R.string.deep_link_error_description), stringResource(R.string.title_got_it))
    }
    val switch = state.formatSwitchData ?: return
    val dismiss = { viewModel.uiState.update { it.copy(formatSwitchData = null) } }
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = {
            TextButton(onClick = {
                dismiss()
                viewModel.viewModelScope.launch {
                    if (!viewModel.handleDeepLinkUseCase.switchFormat(switch)) viewModel.errorEvents.emit(NoConnectionError)
                }
            }) { Text(stringResource(R.string.deep_link_switch_format_action)) }
        },
        dismissButton = { TextButton(onClick = dismiss) { Text(stringResource(R.string.action_cancel)) } },
        title = { Text(stringResource(R.string.deep_link_switch_format_title)) },
        text = {
            Text(stringResource(R.string.deep_link_switch_format_description, switch.downloadedFormat.name, switch.targetFormat.name))
        },
    )
}
