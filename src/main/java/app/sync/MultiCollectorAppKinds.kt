/*
 * Acts as one collector for several flows, choosing its behaviour by kind and casting its target
 * to match. Kind 3 reacts to each Account value by refetching publications and queueing the
 * returned downloads, unless a reader is open. Kind 5 turns login commands into the load state of
 * a TutorialViewModel2. Any other kind throws IllegalArgumentException on the first emitted value.
 */
package app.sync

import app.downloadobserver.DownloadLifecycleObserver
import app.reader.state.OpenReader
import app.reader5.ReaderStateHolder
import app.ui3.TutorialViewModel2
import com.evderio.reader.account_domain.Account
import app.login.ClearCommand
import app.login.Command
import app.login.IntentReady
import app.login.LoginResultError
import app.login.ResetCommand
import hashcache.DownloadHashCache
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import loadstate.EmptyState
import loadstate.ErrorState
import loadstate.IdleLoadState
import loadstate.LoadingState
import loadstate.ReadyState

// One collector shared by several flows; `kind` selects the behaviour for `target`.
class MultiCollector(private val target: Any, private val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The kinds that no class of the app creates moved aside, every line kept, to a class of
        // their own in this folder.
        when (kind) {
            3 -> {
                val observer = target as DownloadLifecycleObserver
                val account = value as Account
                // While a reader is open, an account change triggers no fetch and no download.
                val readerState = (observer.readerStateRepository as ReaderStateHolder).awaitState()
                if (readerState is OpenReader) {
                    android.util.Log.d("DeepLinkFlow", "[AppObserver] reader is open → skipping fetchPublications()")
                    return
                }
                android.util.Log.d("DeepLinkFlow", "[AppObserver] account identity changed (sub=${account.subject}) → fetchPublications()")
                // On success, each entry's file state id is added to DownloadHashCache and its
                // publication is queued for download with that id; a failure is only logged.
                observer.publicationRepository.fetchPublications().fold(
                    onSuccess = { redownloadList ->
                        android.util.Log.d("DeepLinkFlow", "[AppObserver] fetchPublications SUCCESS, redownloadList size=${redownloadList.size}")
                        redownloadList.forEach { info ->
                            DownloadHashCache.hashes.add(info.newFileStateId)
                            observer.downloadWorkerManager.enqueueDownload(info.publicationId, info.newFileStateId)
                        }
                    },
                    onFailure = { error ->
                        android.util.Log.e("DeepLinkFlow", "[AppObserver] fetchPublications FAILED: ${error.message}", error)
                    }
                )
            }
            5 -> {
                val vm = target as TutorialViewModel2
                val command = value as Command
                // update may run this lambda again if the state changes meanwhile, so the mapping
                // can be evaluated more than once for one command.
                vm.uiStateFlow.update { current ->
                    val newInnerState = when (command) {
                        is LoginResultError -> ReadyState(command.loginError)
                        ClearCommand -> EmptyState
                        is IntentReady -> ErrorState
                        ResetCommand -> IdleLoadState
                    }
                    // Because update is inline, this return leaves emit itself: while the state is
                    // LoadingState the command is dropped and the state is kept. Otherwise
                    // ResetCommand, for example, gives IdleLoadState, and LoginResultError gives a
                    // ReadyState that holds its login error.
                    if (current.state is LoadingState) return
                    current.copy(state = newInnerState)
                }
            }
            else -> throw IllegalArgumentException("No collector of kind $kind")
        }
    }
}
