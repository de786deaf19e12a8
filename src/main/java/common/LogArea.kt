package common

import java.util.EnumSet

/**
 * The areas the database logs about. The core log reads them by name.
 */
enum class LogArea {
    DATABASE,
    QUERY,
    REPLICATOR,
    NETWORK,
    LISTENER;

    companion object {
        /** Every area. */
        @JvmField
        val allAreas: Set<LogArea> = EnumSet.allOf(LogArea::class.java)
    }
}
