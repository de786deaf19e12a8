package app.compat

import app.time.Clock
import kotlinx.datetime.Instant

/**
 * The clock Clocks picks below API 26, where java.time is missing: the current instant from the
 * wall clock in milliseconds.
 */
class DocumentErrorCallback(val kind: Int) : Clock {
    override fun now2(): Instant = Instant.fromEpochMilliseconds(System.currentTimeMillis())
}
