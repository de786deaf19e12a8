// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import android.os.Build
import android.util.Log
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.downloadobserver.DownloadLifecycleObserver
import app.network4.NetworkStatus
import app.reader.BookReaderViewModel
import app.reader.state.OpenReader
import app.reader5.ReaderStateHolder
import app.search.SearchViewModel
import app.ui3.TutorialViewModel2
import com.evderio.reader.account_domain.Account
import app.login.ClearCommand
import app.login.Command
import app.login.IntentReady
import app.login.LoginResultError
import app.login.ResetCommand
import connectivity.OfflineStatus
import connectivity.OnlineStatus
import download.Download
import download.DownloadStatus
import hashcache.DownloadHashCache
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant
import loadstate.EmptyState
import loadstate.ErrorState
import loadstate.IdleLoadState
import loadstate.LoadingState
import loadstate.ReadyState
import readerevents.PrimaryEvent
import readerevents.SecondaryEvent
import readerevents.UiEvent
import v2.ProgressHost
import y0.c_2
import y0.m_2

// One collector shared by several flows; `kind` selects the behaviour for `target`.
class MultiCollector(private val target: Any, private val kind: Int) : FlowCollector<Any> {
    /**
     * emit casts target and value to the types its kind expects, so pairing a kind with the wrong
     * target or value type throws ClassCastException. Any kind outside 0 to 8 stores the value in
     * the target ObjectRef and throws AbortFlowException carrying this collector, which ends
     * collection after the first value.
     */
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val controller = target as SyncController
                // The emitted value is never read. Every emission calls sync(true) unless the
                // controller's state is IdleSyncState.
                if (controller.state.value !is IdleSyncState) controller.sync(true)
            }
            1 -> {
                val vm = target as BookReaderViewModel
                // Only PrimaryEvent and SecondaryEvent are handled. pageController must be
                // non-null or the !! throws. Page turns are launched in the controller's own
                // scope, so emit returns without waiting for the page to change.
                when (value as UiEvent) {
                    is PrimaryEvent -> {
                        val controller = vm.pageController!!
                        // PrimaryEvent shows the next page; SecondaryEvent, below, shows the
                        // previous one.
                        controller.scope.launch { controller.showNextPage() }
                    }
                    is SecondaryEvent -> {
                        val controller = vm.pageController!!
                        controller.scope.launch { controller.showPreviousPage() }
                    }
                }
            }
            2 -> {
                val vm = target as SearchViewModel
                val networkStatus = value as NetworkStatus
                // update may run the lambda again if uiState changed concurrently, so the mapping
                // must not have side effects. Unavailable, Lost and Losing all map to
                // OfflineStatus and only Available gives OnlineStatus, so a network that is still
                // Losing already reads as offline.
                vm.uiState.update { current ->
                    val live = when (networkStatus) {
                        NetworkStatus.Unavailable -> OfflineStatus
                        NetworkStatus.Lost -> OfflineStatus
                        NetworkStatus.Losing -> OfflineStatus
                        NetworkStatus.Available -> OnlineStatus
                    }
                    current.copy(networkState = live)
                }
            }
            3 -> {
                val observer = target as DownloadLifecycleObserver
                val account = value as Account
                // awaitState suspends this collector until the reader state is available. While
                // that state is OpenReader, an account change fetches nothing and queues no
                // download.
                val readerState = (observer.readerStateRepository as ReaderStateHolder).awaitState()
                if (readerState is OpenReader) {
                    android.util.Log.d("DeepLinkFlow", "[AppObserver] reader is open → skipping fetchPublications()")
                    return
                }
                android.util.Log.d("DeepLinkFlow", "[AppObserver] account identity changed (sub=${account.subject}) → fetchPublications()")
                // On success, each entry's newFileStateId is added to the shared
                // DownloadHashCache.hashes before its download is enqueued, one entry at a time.
                // On failure the error is only logged, and nothing is retried here.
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
            4 -> {
                // The list holds the interactions that are currently active. Start events add
                // themselves, and each end event removes the start interaction it references. For
                // example, Press p followed by Release(p) leaves the list as it was. Interaction
                // types not listed are ignored.
                val interactions = target as SnapshotStateList<Interaction>
                when (val interaction = value as Interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }
            5 -> {
                val vm = target as TutorialViewModel2
                val command = value as Command
                // The command is mapped as follows: LoginResultError gives ReadyState with its
                // loginError, ClearCommand gives EmptyState, IntentReady gives ErrorState, and
                // ResetCommand gives IdleLoadState.
                vm.uiStateFlow.update { current ->
                    val newInnerState = when (command) {
                        is LoginResultError -> ReadyState(command.loginError)
                        ClearCommand -> EmptyState
                        is IntentReady -> ErrorState
                        ResetCommand -> IdleLoadState
                    }
                    // While the current state is LoadingState, this return leaves emit itself.
                    // uiStateFlow keeps its value and the command is dropped.
                    if (current.state is LoadingState) return
                    current.copy(state = newInnerState)
                }
            }
            6 -> {
                val controller = (target as ProgressHost).controller
                // The value is read as a Float and passed to setBrightness without any range check
                // at this point.
                val brightnessValue = value as Float
                controller.setBrightness(brightnessValue)
            }
            7 -> {
                val host = target as m_2
                // The branch only runs on API 34 (UPSIDE_DOWN_CAKE) and above; on older versions
                // every value is ignored.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val imm = host.U()
                    val view = host.b as View
                    c_2.a(imm, view)
                }
            }
            8 -> {
                val download = target as Download
                val progressValue = value as Float
                // Each progress value sets the status to DOWNLOADING and stamps updateTime with
                // the current Instant. A repeated, equal progress value therefore still refreshes
                // the time. The progress is stored exactly as received.
                download.status = DownloadStatus.DOWNLOADING
                download.updateTime = Instant.now()
                download.progress = progressValue
            }
            else -> { (target as Ref.ObjectRef<Any?>).element = value; throw AbortFlowException(this) }
        }
    }
}
