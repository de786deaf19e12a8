package logging

import com.couchbase.lite.internal.core.C4Log
import common.LogArea
import common.LogSeverity
import java.util.concurrent.atomic.AtomicReference
import logsinks.ConsoleSink

/**
 * The database's log sinks and the level and domains pushed to the core log [c4Log]. [legacyMode] is false while
 * the sinks are set up and null once done.
 */
class LogSinkRegistry(@JvmField val c4Log: C4Log) {
    @JvmField
    var legacyMode: Boolean? = null

    @JvmField
    var consoleSink: ConsoleSink? = null

    /** The level last pushed to the core. */
    @JvmField
    val effectiveLevel = AtomicReference(LogSeverity.NONE)

    @JvmField
    val lowestLevel = AtomicReference(LogSeverity.NONE)

    @JvmField
    val domains = AtomicReference<Set<LogArea>>(emptySet())

    companion object {
        /** The registry in use. */
        @JvmField
        val current = AtomicReference<LogSinkRegistry?>()
    }
}
