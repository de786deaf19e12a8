package app.dispatch2

import com.couchbase.lite.LiteCoreException
import com.couchbase.lite.internal.core.C4Collection
import com.couchbase.lite.internal.core.C4CollectionObserver
import com.couchbase.lite.internal.core.C4Document
import com.couchbase.lite.internal.core.x_2

/**
 * One collection of a [Database] ([a]) over its core collection ([b]): reads, saves and deletes
 * documents and reports their changes, local ones and those the replicator pulls.
 */
class CollectionRef(
    @JvmField val a: Database,
    @JvmField val b: C4Collection,
) {
    private val tokens = LinkedHashSet<CollectionListenerToken>()

    fun getName(): String = b.name

    fun getScopeName(): String = b.scope

    /**
     * The current revision of the document, or null when there is none or it was deleted.
     */
    @Throws(CollectionException::class)
    fun getDocument(id: String): DocumentSnapshot? = synchronized(a.a) {
        val doc = core { b.getDocument(id) } ?: return null
        MutableDocument(this, doc.docID, doc.revID, core { doc.properties })
    }

    /**
     * Saves [document] as the new current revision, whatever revision it was read at.
     */
    @Throws(CollectionException::class)
    fun save(document: MutableDocument) {
        synchronized(a.a) {
            val saved = core { b.saveDocument(document.getId(), C4Document.toJson(document.toMap())) }
            document.revisionId = saved.revID
        }
    }

    /**
     * Deletes the document, leaving a deletion that the replicator pushes.
     */
    @Throws(CollectionException::class)
    fun delete(document: DocumentSnapshot) {
        synchronized(a.a) { core { b.deleteDocument(document.getId()) } }
    }

    /**
     * Calls [listener] with the ids of the documents that changed, one call per batch of changes,
     * on Couchbase Lite's listener thread.
     */
    @Throws(CollectionException::class)
    fun addChangeListener(listener: (List<String>) -> Unit): CollectionListenerToken = synchronized(a.a) {
        val token = CollectionListenerToken(this, listener)
        token.observer = core { b.l(x_2(token, x_2.NEW_COLLECTION_OBSERVER)) } as C4CollectionObserver
        tokens.add(token)
        token
    }

    internal fun removeToken(token: CollectionListenerToken) {
        synchronized(a.a) { tokens.remove(token) }
    }

    /** Stops every change listener of this collection. */
    fun close() {
        val open = synchronized(a.a) { tokens.toList() }
        open.forEach { it.remove() }
    }

    private inline fun <T> core(block: () -> T): T = try {
        block()
    } catch (e: LiteCoreException) {
        throw CollectionException.fromLiteCore(e)
    }
}

/** The names the repositories give a collection. */
typealias Collection = CollectionRef
typealias v_2 = CollectionRef

/**
 * A change listener registered on a collection; [remove] stops it.
 */
class CollectionListenerToken internal constructor(
    private val collection: CollectionRef,
    private val listener: (List<String>) -> Unit,
) : Runnable {
    internal var observer: C4CollectionObserver? = null

    /** Runs when changes are queued: drains them on the listener thread, in order. */
    override fun run() {
        val executor = LISTENER_EXECUTOR
        executor.execute {
            while (true) {
                val changes = observer?.getChanges(MAX_CHANGES) ?: break
                listener(changes.map { it.a() })
            }
        }
    }

    fun remove() {
        observer?.close()
        observer = null
        collection.removeToken(this)
    }

    private companion object {
        const val MAX_CHANGES = 100

        /** Runs every collection listener call, one at a time and in order. */
        val LISTENER_EXECUTOR: java.util.concurrent.Executor = java.util.concurrent.Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "Collection listener").apply { isDaemon = true }
        }
    }
}

/** The name the repositories give a listener registration. */
typealias m0_2 = CollectionListenerToken
