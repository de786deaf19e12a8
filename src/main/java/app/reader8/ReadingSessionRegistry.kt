/*
 * Holds reading-session state in concurrent maps: register stores a publication and its options
 * under the publication's id, and three untyped caches and a counter are exposed as public
 * members.
 */
package app.reader8

import com.telnetro.readingsystem.base.ReadingSessionOptions
import java.util.concurrent.ConcurrentHashMap

class ReadingSessionRegistry {

    val publicationsById = ConcurrentHashMap<Int, ReaderPublicationImpl>()
    val optionsByKey = ConcurrentHashMap<Int, ReadingSessionOptions>()
    var counter = 0
    val contentCache = ConcurrentHashMap<Any, Any>()
    val locatorCache = ConcurrentHashMap<Any, Any>()
    val sessionCache = ConcurrentHashMap<Any, Any>()

    /**
     * Registering the same id again replaces both entries.
     */
    fun register(item: ReaderPublicationImpl, readingSessionOptions: ReadingSessionOptions) {
        val key = item.publicationId
        publicationsById[key] = item
        optionsByKey[key] = readingSessionOptions
    }
}
