/*
 * Logs a failed unfinished-work check at debug level, waits a backoff that grows with the attempt
 * number, then returns true.
 */
package app.deeplink

import androidx.work.Logger
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun UnfinishedWorkCheck(collector: FlowCollector<in Boolean?>, e: Throwable, attempt: Long): Boolean {
    val log = Logger.get()
    val tag = UnfinishedWorkConfig.tag
    log.debug(tag, "Cannot check for unfinished work", e)
    // Back off 30 seconds per attempt, capped at one hour
    delay(min(attempt * 30000, UnfinishedWorkConfig.timeoutMillis))
    return true
}
