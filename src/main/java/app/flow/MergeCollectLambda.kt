/*
 * Several flows send values tagged with their index into one channel, and a shared counter closes
 * the channel when the last flow finishes. collectNext seeks to the following index or reports
 * completion.
 */
package app.flow

import app.media.SyncMediaTimelineImpl
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> collectMerged(
    flows: Array<Flow<T>>,
    index: Int,
    remaining: AtomicInteger,
    channel: SendChannel<IndexedValue<Any?>>,
) {
    // The finally also runs on failure or cancellation, so each flow counts down exactly once.
    try {
        flows[index].collect(IndexedSendingCollector(channel, index))
    } finally {
        // Close channel when remaining becomes zero
        if (remaining.decrementAndGet() == 0) channel.close(cause = null)
    }
}

internal suspend fun List<Any?>.collectNext(index: Int, mediaTimeline: SyncMediaTimelineImpl, onCompletion: () -> Unit) {
    // For size 3, index 1 seeks to 2, and index 2 calls onCompletion.
    if (index < this.lastIndex) {
        mediaTimeline.seekTo(index + 1)
    } else {
        onCompletion()
    }
}
