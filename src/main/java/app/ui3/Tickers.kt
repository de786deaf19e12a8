package app.ui3

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay

/**
 * Sends a tick into [channel] every [delayMillis] after a first wait of [initialDelayMillis], keeping to
 * a fixed period: a slow receiver does not shift later ticks, and ticks it missed are skipped rather than
 * sent in a burst. Runs until the caller's coroutine is cancelled.
 */
suspend fun tickAtFixedPeriod(delayMillis: Long, initialDelayMillis: Long, channel: SendChannel<Unit>) {
    val periodNanos = delayMillis * 1_000_000L
    var deadline = System.nanoTime() + initialDelayMillis * 1_000_000L
    delay(initialDelayMillis)
    while (true) {
        deadline += periodNanos
        channel.send(Unit)
        val now = System.nanoTime()
        var wait = deadline - now
        if (wait <= 0L && periodNanos != 0L) {
            // Behind schedule: wait for the next point on the period's grid.
            wait = periodNanos - (now - deadline) % periodNanos
            deadline = now + wait
        }
        delay((wait.coerceAtLeast(0L) + 999_999L) / 1_000_000L)
    }
}
