package app.dispatch2

import com.couchbase.lite.LiteCoreException
import com.couchbase.lite.internal.core.C4Database
import com.couchbase.lite.internal.f_2

/**
 * A local document database, stored under the directory of [config] (by default the root set
 * when Couchbase Lite was started).
 */
class Database @JvmOverloads constructor(val name: String, config: f_2 = f_2()) {
    private val dir: String = config.b
    /** Guards every use of the database and its collections. */
    @JvmField
    val a: Any = Any()

    private val c4: C4Database = try {
        C4Database.open(config.b, name)
    } catch (e: LiteCoreException) {
        throw CollectionException.fromLiteCore(e, "Cannot open database $name")
    }

    private var open = true

    /** The core database. */
    fun i(): C4Database = c4

    /** Whether the database is still open. */
    fun j(): Boolean = synchronized(a) { open }

    /**
     * The named collection of the scope, or null when it does not exist.
     */
    @Throws(CollectionException::class)
    fun u(collectionName: String, scopeName: String): CollectionRef? = synchronized(a) {
        if (!open) throw CollectionException("Database $name is closed", LiteCoreException.CODE_NOT_OPEN)
        try {
            c4.getCollection(scopeName, collectionName)?.let { CollectionRef(this, it) }
        } catch (e: LiteCoreException) {
            throw CollectionException.fromLiteCore(e)
        }
    }

    /**
     * Closes the database and deletes it (its documents and replication checkpoints), under the name sign-out
     * deletes it by: the next sign-in pulls the user's documents anew.
     */
    fun l() {
        close()
        C4Database.deleteNamedDb(dir, name)
    }

    fun close() {
        synchronized(a) {
            if (open) {
                open = false
                c4.close()
            }
        }
    }
}

/** The name the database holder gives the database. */
typealias c0_2 = Database
