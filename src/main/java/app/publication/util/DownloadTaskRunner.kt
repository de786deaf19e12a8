package app.publication.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.evderio.reader.core.DownloadTask
import downloads.DownloadDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Kind 0 moves the focus: target is the focus requester, handle the keyboard controller,
 * extra the focus manager and state the flag set once done.
 * Kind 1 finishes a download step: target is the task, handle the dao and extra the message.
 */
class DownloadTaskRunner(
    private val kind: Int,
    private val target: Any?,
    private val handle: Any?,
    private val extra: Any?,
    private val state: Any?,
    private val useDelay: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> runVisibility()
            else -> runDownloadStep()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runVisibility() {
        // With no keyboard controller, hide and show are skipped, but focus and state still
        // update.
        val keyboard = handle as SoftwareKeyboardController?
        if (!useDelay) {
            keyboard?.hide()
            (extra as FocusManager).clearFocus()
            (state as MutableState<Boolean>).value = true
            return
        }
        // With useDelay, focus is requested 120 ms later and the keyboard is shown. Without it,
        // the keyboard hides and focus clears at once.
        delay(120L)
        (target as FocusRequester).requestFocus()
        keyboard?.show()
        (state as MutableState<Boolean>).value = true
    }

    private suspend fun runDownloadStep() {
        val dao = handle as DownloadDao
        val task = target as DownloadTask
        // useDelay true finishes the download. False fails it with extra as the message, which may
        // be null.
        if (useDelay) {
            DownloadTask.finishDownload(task, dao)
        } else {
            val message = extra as String?
            DownloadTask.failDownload(task, dao, message)
        }
    }
}
