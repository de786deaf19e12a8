package app.time

import org.readium.r2.shared.util.Instant

/** Reads the ISO-8601 instants of licence documents. */
object InstantParser {
    /** The instant [input] names, or null when it is not an ISO-8601 instant with an offset. */
    @JvmStatic
    fun parse(input: String): Instant? =
        try {
            Instant(kotlinx.datetime.Instant.parse(input))
        } catch (e: IllegalArgumentException) {
            null
        }
}
