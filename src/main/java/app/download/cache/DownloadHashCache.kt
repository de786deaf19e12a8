package app.download.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * The hash files of downloads that the user started to read at once: a finished download whose
 * hash is here is not opened again.
 */
object DownloadHashCache {
    val hashes: MutableSet<String> = ConcurrentHashMap.newKeySet()
}
