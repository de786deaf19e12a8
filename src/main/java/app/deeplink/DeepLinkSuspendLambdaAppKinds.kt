/*
 * Turns one captured call into a suspend block chosen by kind. Kind 7 takes the pending deep link
 * from the view model's holder, refreshes publications and maps the use case's outcome onto
 * navigation, UI state or an error event. Kind 17 relays the view model's events to the message
 * host. Kinds 19, 26 and the rest hide the bottom sheet and then pass the captured item to the
 * captured callback. Each instance keeps its captured values and kind from construction, so one
 * instance always runs the same branch.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.deeplink

import android.util.Log
import androidx.compose.runtime.MutableState
import dialogs.MessageHost
import deeplink.DeepLinkResult.AlreadyDownloading
import deeplink.DeepLinkParams
import deeplink.DeepLinkResult.DownloadStarted
import deeplink.DeepLinkResult.FileNotFound
import deeplink.FormatMismatch
import deeplink.DeepLinkResult.NoConnection
import deeplink.OpenedReader
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import app.database2.MainViewModel
import main.NoConnectionError
import notes.NoteItem
import sheets.BottomPanelState
import tabs.TabAction

/**
 * The kinds of DeepLinkSuspendLambda that the app constructs: 7 (MainViewModel's deep link), 17
 * (the main screen's messages) and 19, 26 and the rest (ActionDispatchLambda's hide-the-sheet-then-dispatch); [kind] selects which
 * block runs and how the captured values are read.
 */
class DeepLinkSuspendLambda : suspend (Any?) -> Any? {
    /**
     * Chooses the branch of invoke; any value other than 7, 17, 19 or 26 takes the else branch.
     */
    private val kind: Int
    private val capturedA: Any?
    private val capturedB: Any?
    private val capturedC: Any?

    constructor(capturedA: Any?, capturedB: Any?, capturedC: Any?, kind: Int) {
        this.kind = kind
        this.capturedA = capturedA
        this.capturedB = capturedB
        this.capturedC = capturedC
    }

    /**
     * Leaves capturedA and capturedB null, so this form fits only kind 7, the one branch that
     * reads nothing but capturedC.
     */
    constructor(capturedC: Any?, kind: Int) {
        this.kind = kind
        this.capturedA = null
        this.capturedB = null
        this.capturedC = capturedC
    }

    override suspend fun invoke(value: Any?): Any? {
        return when (kind) {
            7 -> {
                val viewModel = capturedC as MainViewModel
                val uiState = viewModel.uiState
                val holder = viewModel.deepLinkHolder
                // The emitted params are only logged; the params actually handled are the ones
                // taken from the holder below.
                val pending = value as DeepLinkParams
                Log.d(
                    "DeepLinkFlow",
                    "[MainVM] pending received: publicationId=" + pending.publicationId + ", type=" + pending.type,
                )
                // Taking the value and setting null is one atomic step, so a repeated emission or
                // a second collector finds null and aborts: each pending deep link is handled at
                // most once.
                val params = holder.pending.getAndUpdate { null }
                Log.d("DeepLinkFlow", "[Holder] consume(): returned=" + params)
                if (params == null) {
                    Log.w("DeepLinkFlow", "[MainVM] consume() returned null \u2192 abort")
                    return Unit
                }
                Log.d("DeepLinkFlow", "[MainVM] calling fetchPublications() before handling deep link")
                // The result is only logged, so a failed refresh does not stop the deep link from
                // being handled.
                val fetchResult = viewModel.publicationRepository.fetchPublications()
                Log.d(
                    "DeepLinkFlow",
                    "[MainVM] fetchPublications() returned: success=" + fetchResult.isSuccess + ", error=" +
                        fetchResult.exceptionOrNull()?.message,
                )
                Log.d("DeepLinkFlow", "[MainVM] invoking HandleDeepLinkUseCase with params=" + params)
                val outcome = viewModel.handleDeepLinkUseCase(params)
                Log.d("DeepLinkFlow", "[MainVM] HandleDeepLinkUseCase result=" + outcome)
                val openedReader = outcome is OpenedReader
                // Every outcome except OpenedReader asks an open reader to close; tryEmit returns
                // false instead of suspending when the request cannot be taken, and that result is
                // only logged.
                if (!openedReader) {
                    Log.d(
                        "DeepLinkFlow",
                        "[Holder] requestCloseReader(): emitted=" + holder.closeReaderRequests.tryEmit(Unit),
                    )
                }
                when (outcome) {
                    is OpenedReader -> {
                        val hashFile = outcome.hashFile
                        Log.d("DeepLinkFlow", "[MainVM] \u2192 OpenedReader hashFile=" + hashFile + " (navigating to reader)")
                        viewModel.readerNavigation.openReader(hashFile)
                    }
                    is FormatMismatch -> {
                        val data = outcome.data
                        Log.d(
                            "DeepLinkFlow",
                            "[MainVM] \u2192 FormatMismatch: showing switch-format dialog, data=" + data,
                        )
                        // update re-applies the copy if the state changed meanwhile, so no
                        // concurrent change to other fields is lost.
                        uiState.update { it.copy(formatSwitchData = data) }
                    }
                    NoConnection -> {
                        Log.w("DeepLinkFlow", "[MainVM] \u2192 NoConnection: emitting NoConnectionError")
                        viewModel.errorEvents.emit(NoConnectionError)
                    }
                    FileNotFound -> {
                        Log.w("DeepLinkFlow", "[MainVM] \u2192 FileNotFound: showing deep-link error dialog")
                        uiState.update { it.copy(showDeepLinkError = true) }
                    }
                    // DownloadStarted and AlreadyDownloading change no state and emit nothing.
                    DownloadStarted -> {
                        Log.d("DeepLinkFlow", "[MainVM] \u2192 DownloadStarted (silent)")
                    }
                    AlreadyDownloading -> {
                        Log.d("DeepLinkFlow", "[MainVM] \u2192 AlreadyDownloading (silent)")
                    }
                }
                Unit
            }
            17 -> {
                val host = capturedB as MessageHost
                // The same state object goes with every event, so the host can keep what it shows
                // there across events.
                val state = capturedC as MutableState<Any?>
                (capturedA as MainViewModel).events.collect { event -> host.handle(event, state) }
            }
            19 -> {
                (capturedA as BottomPanelState).hide()
                (capturedB as (NoteItem) -> Unit)(capturedC as NoteItem)
                Unit
            }
            26 -> loadAndDispatch()
            else -> {
                // The item is a useractions.UserAction; it goes to the callback as it is.
                (capturedA as BottomPanelState).hide()
                (capturedB as (Any?) -> Unit)(capturedC)
                Unit
            }
        }
    }

    /**
     * Follows the same hide-then-dispatch order as the else branch, with the item cast to
     * TabAction.
     */
    private suspend fun loadAndDispatch(): Any? {
        (capturedA as BottomPanelState).hide()
        (capturedB as (TabAction) -> Unit)(capturedC as TabAction)
        return Unit
    }
}
