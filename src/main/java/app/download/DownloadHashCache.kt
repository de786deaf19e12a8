package app.download

import java.util.concurrent.ConcurrentHashMap

/** The hash files of the publications whose downloads were queued from the account screen. */
object DownloadHashCache {
    @JvmField
    val hashFiles: MutableSet<String> = ConcurrentHashMap.newKeySet()
}
