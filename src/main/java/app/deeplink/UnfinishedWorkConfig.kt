/*
 * Holds the shared log tag and the one-hour backoff cap for unfinished-work retries.
 */
package app.deeplink

import androidx.work.Logger
import java.util.concurrent.TimeUnit

internal object UnfinishedWorkConfig {

    internal val tag: String = Logger.tagWithPrefix("UnfinishedWorkListener")

    internal val timeoutMillis = TimeUnit.HOURS.toMillis(1)
}
