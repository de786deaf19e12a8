package app.db

import app.dispatch2.CollectionException
import app.dispatch2.g0_2
import app.dispatch2.m0_2
import app.dispatch2.t0_2
import app.dispatch2.v_2
import android.util.Log
import app.reporting.CrashReporter
import db.collections.CollectionProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class DbManager(
    val dbConfig: CollectionProvider,
    
    val errorReporter: CrashReporter
) {
    @JvmField
    protected var collection: v_2? = null
    protected var userId: String? = null
    private var listenerToken: m0_2? = null
    val scope: CoroutineScope

    abstract fun getCollection(): v_2?

    abstract suspend fun processDocument(doc: g0_2): DocumentEntity?

    abstract suspend fun applyChange(entity: DocumentEntity)

    abstract suspend fun deleteDocument(docId: String)

    private suspend fun processDocumentChanges(docIds: List<String>) {
        // The name is read once, before the loop, and is only used in log messages. It falls back
        // to "unknown" when no collection is open.
        val cbCollection = this.collection?.let { it.b.H() } ?: "unknown"
        for (docId in docIds) {
            try {
                var doc: g0_2? = null
                // With no collection open, doc stays null, so every id is passed to
                // deleteDocument.
                val current = this.collection
                if (current != null) {
                    doc = current.getDocument(docId)
                }

                // A document that can no longer be found is treated as deleted.
                if (doc != null) {
                    val entity = processDocument(doc)
                    if (entity != null) applyChange(entity)
                } else {
                    deleteDocument(docId)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("DbManager", "processDocumentChanges: ERROR — collection=" + cbCollection + ", docId=" + docId, e)
            }
        }
    }

    /**
     * The listener is removed while its collection is still open. Cancelling the scope last stops
     * coroutines running in it.
     */
    fun dispose() {
        removeChangeListener()
        listenerToken = null
        this.collection?.close()
        this.scope.cancel()
    }

    
    @Throws(CollectionException::class)
    // Synchronized: the account hook's startSync and another caller may run it at once, and each must drop the
    // other's listener, so that one listener (one token) is left.
    @Synchronized
    fun observeCollectionState(userId: String?) {
        this.userId = userId
        // Any earlier listener is dropped first, so at most one token is held at a time.
        removeChangeListener()
        listenerToken = null
        // getCollection is read here and cached. Later calls use the cached collection until this
        // method runs again.
        this.collection = getCollection()
        val current = this.collection
        val cbCollection = current?.let { it.b.H() } ?: "unknown"
        val collectionFound = current != null
        Log.d("DbManager", "observeCollectionStateChanged: collection=" + cbCollection + ", couchbaseUserId=" + userId + ", collectionFound=" + collectionFound)
        var token: m0_2? = null
        if (current != null) {
            // The listener is registered while holding the collection's lock; each batch of
            // changed ids is processed in this manager's scope.
            token = current.addChangeListener { docIds -> scope.launch { processDocumentChanges(docIds) } }
            checkNotNull(token) { "token" }
        }
        // This stays null when getCollection returned null, so removeChangeListener then does nothing.
        listenerToken = token
    }

    /**
     * A failed removal is only logged. The token is not cleared here; callers set it to null
     * themselves.
     */
    fun removeChangeListener() {
        try {
            listenerToken?.remove()
        } catch (e: Exception) {
            Log.w("DbManager", "Failed to remove change listener for " + this.collection?.b?.H() + ": " + e.message)
        }
    }

    /**
     * Only CollectionException is caught. It is logged and reported but not rethrown, so the caller cannot tell
     * the save failed.
     */
    fun saveDocument(collection: v_2, doc: t0_2, docId: String?) {
        try {
            collection.save(doc)
        } catch (e: CollectionException) {
            val cbCollection = collection.b.H()
            val message = "Failed to save document '" + docId + "' in collection '" + cbCollection +
                    "': domain=" + e.domain +
                    ", code=" + e.code +
                    ", message=" + e.message
            Log.e("DbManager", message, e)
            errorReporter.logWarning(message, e)
        }
    }

    companion object {
        @JvmStatic
        fun getDocument(
            collection: v_2,
            docId: String?
        ): t0_2? {
            // Returns null for a null id and for a document that is not found.
            if (docId != null) {
                val doc = collection.getDocument(docId)
                if (doc != null) return doc.toMutable()
            }
            return null
        }
        @JvmStatic suspend fun processDocumentChanges(manager: DbManager, docIds: List<String>?) = manager.processDocumentChanges(docIds.orEmpty())
    }

    fun applyUserId(doc: t0_2) {
        // Before any userId is set, an empty string is written in place of null.
        doc.setString(if (this.userId != null) this.userId else "", "couchbaseUserId")
    }

    /**
     * Unlike dispose, this leaves the collection open and the scope active, so
     * observeCollectionState can be called again.
     */
    fun stopObserving() {
        removeChangeListener()
        listenerToken = null
    }

    init {
        // SupervisorJob keeps one failed child from cancelling the others. The IO dispatcher keeps
        // blocking database work off the main thread.
        this.scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
