/*
 * Holds two captured values and one incoming argument, and its kind picks the body: a download
 * progress check, recording a content length, a float change written to state then dispatched, a
 * format choice that starts a download, a bookmark menu action, and a default body that inserts a
 * book state entity. The captured values and the argument are cast only inside invoke, so a wrong
 * type shows up as a ClassCastException on the first call, not at construction. Every body returns
 * Unit.
 */
package app.ui

import androidx.compose.runtime.g3_2
import app.bookmark2.BookmarkItem
import app.model2.Bookmark
import app.callbacks.DataSource
import app.compose.lambda.startDownloadAsync
import app.database.BookStateEntity
import app.download.Downloader
import download.Download
import app.download3.FileFormatItem
import app.lifecycle.ViewModelScopes
import app.publication.util.MenuEntry
import app.reading.FormatListViewModel
import app.reader7.ActionDispatcher2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Several single-argument callbacks in one class; [kind] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            1 -> {
                val job = first as Job?
                val onProgress = second as (Any?) -> Any?
                val progress = p1 as Double
                // A null job skips the check. A job that is no longer active throws before the
                // progress callback is reached, and coroutines treat this exception type as
                // cancellation.
                if (job != null && !job.isActive) {
                    throw CancellationException("Download was cancelled while retrieving file")
                }
                // The progress is multiplied by 100 before it is handed on; for example, 0.42
                // becomes 42.0.
                onProgress.invoke(progress * 100)
                Unit
            }
            2 -> {
                val downloadInfo = first as Download
                val downloader = second as Downloader
                val contentLength = p1 as Long
                downloadInfo.contentLength = contentLength
                // The length is stored even when it is zero or negative. Such a value only adds a
                // debug log line naming the file state id.
                if (contentLength <= 0L) {
                    downloader.crashReporter
                        .logDebug("Downloader: content length <= 0 for " + downloadInfo.fileStateId)
                }
                Unit
            }
            10 -> {
                val dispatcher = first as ActionDispatcher2
                val state = second as g3_2
                val value = p1 as Float
                // The state is written first, and then the same value goes to the dispatcher.
                state.floatValue = value
                dispatcher.invoke(value)
                Unit
            }
            // The library's (11) and the search's (28) format dialogs alike.
            11, 28 -> {
                val viewModel = first as FormatListViewModel
                val pending = second as Pair<*, *>
                val format = p1 as FileFormatItem
                // Only the Boolean in the pair's second component is used. The format dialog is
                // closed before the coroutine is launched.
                val flag = pending.second as Boolean
                viewModel.clearAllDialogs()
                ViewModelScopes.scopeOf(viewModel).launch { startDownloadAsync(viewModel, format, flag) }
                Unit
            }
            12 -> {
                val onItemAction = first as (Any?, Any?) -> Any?
                val action = second as Bookmark?
                val menuEntry = p1 as MenuEntry
                // The menu entry must also be a BookmarkItem, or this cast throws. The Bookmark
                // taken from second may be null and is passed on as it is.
                onItemAction.invoke(menuEntry as BookmarkItem, action)
                Unit
            }
            else -> {
                // Every kind other than 1, 2, 10, 11, 12 and 28 runs this body. It inserts the
                // entity through the data source's insert adapter, using the connection given as
                // the argument.
                val dataSource = first as DataSource
                val entity = second as BookStateEntity
                val connection = p1 as t8.a_2
                dataSource.insertAdapter.insert(connection, entity)
                Unit
            }
        }
    }
}
