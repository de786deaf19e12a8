/*
 * Suspend helpers called from UI coroutines. One writes a flag for a set of ISBNs through the
 * database. Two drive selection feedback: a delayed post to a view and a scale animation. Two hand
 * download requests to the view model's handlePublicationClickUseCase. Only downloadBookAsync
 * branches on a result, turning it into a loading state or a connectivity event.
 */
package app.compose.lambda

import android.view.View
import app.dispatch2.TaggedRunnable
import app.download3.ConnectivityUnavailable
import app.download3.FileFormatItem
import app.download3.ShowFormatDialog
import app.reading.LibraryViewModelBase
import app.library.ShowConnectivityError
import app.reader2.n5_2
import publication.DownloadFailed
import publication.Downloading
import publication.PublicationItem

/**
 * Throws UninitializedPropertyAccessException while the database has no open helper, so this must run only after
 * the database is built.
 */
suspend fun setFlagAsync(
    database: k8.z_2,
    isbns: Array<String?>,
    shouldSet: Boolean
) {
    // The connection manager is a lateinit property of the database.
    val connectionManager = database.openHelper
        ?: throw UninitializedPropertyAccessException("lateinit property connectionManager has not been initialized")
    // The ISBN array is passed on as is, null entries included, and the function suspends until
    // performSuspending returns.
    androidx.room.util.performSuspending(database, false, true, n5_2(1, connectionManager, isbns, null, shouldSet))
}

suspend fun launchPostAfterDelay(anchorView: View, text: String, isSelected: Boolean) {
    // An unselected call does nothing. A cancellation during the 150 ms delay means the runnable
    // is never posted.
    if (!isSelected) return
    kotlinx.coroutines.delay(150L)
    anchorView.post(TaggedRunnable(6, anchorView, text))
}

suspend fun animateScale(
    node: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    isSelected: Boolean,
    scaleReduction: androidx.compose.animation.core.AnimationSpec<Float>,
) {
    // Selecting animates to 1f and deselecting to 0.8f; animateTo suspends until that animation
    // ends.
    val targetScale = if (isSelected) 1f else 0.8f
    node.animateTo(targetScale, scaleReduction)
}

suspend fun startDownloadAsync(downloadViewModel: LibraryViewModelBase, file: FileFormatItem, isForcedRepairAttempt: Boolean) {
    val vm = downloadViewModel
    vm.handlePublicationClickUseCase.startDownload(file, isForcedRepairAttempt)
}

suspend fun downloadBookAsync(downloadViewModel: LibraryViewModelBase, publication: PublicationItem, forceDownload: Boolean) {
    val vm = downloadViewModel
    val useCase = vm.handlePublicationClickUseCase
    val id = publication.identifier
    val downloadState = publication.downloadUiStatus
    // Only DownloadFailed sets the retry flag and only Downloading sets the in-progress flag; any
    // other status leaves both false.
    val isRetryFailed = downloadState is DownloadFailed
    val isCurrentlyDownloading = downloadState is Downloading
    val availableFormats = publication.listFileFormats

    // Only two results have an effect. ShowFormatDialog marks the publication as loading using the
    // result's forceOpen, and ConnectivityUnavailable emits ShowConnectivityError; every other
    // result is ignored.
    when (val result = useCase.downloadBook(id, isRetryFailed, isCurrentlyDownloading, availableFormats, forceDownload)) {
        is ShowFormatDialog -> {
            with(LibraryViewModelBase) { vm.setPublicationLoading(publication, result.forceOpen) }
        }
        is ConnectivityUnavailable -> {
            vm.events.emit(ShowConnectivityError)
        }
        else -> {}
    }
}
