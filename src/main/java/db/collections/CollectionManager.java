package db.collections;

import app.dispatch2.b0_2;
import app.dispatch2.c0_2;
import app.dispatch2.v_2;

import app.library2.BookmarkStore;

import android.support.v4.media.session.l_2;
import android.util.Log;

import com.couchbase.lite.LiteCoreException;
import com.couchbase.lite.internal.core.C4Collection;

/**
 * Returns the named collection in the given scope and creates it when it is absent.
 */
public final class CollectionManager implements CollectionProvider {
    public final v_2 getOrCreateCollection(String collectionName, String scopeName) {
        try {
            // The first read takes no lock. The locked re-read can see a database that another
            // thread set.
            c0_2 database = BookmarkStore.database;
            if (database == null) {
                synchronized (BookmarkStore.lock) {
                    database = BookmarkStore.database;
                    if (database == null) {
                        // If the database is still null under the lock, init has not run. Nothing
                        // here creates the database.
                        throw new IllegalStateException("Database is not initialized. Call init() first.");
                    }
                }
            }
            // A null result means the collection does not exist yet and must be created.
            v_2 existing = database.u(collectionName, scopeName);
            if (existing == null) {
                Log.i("DbManager", "Collection created: ".concat(collectionName));
                v_2 created;
                synchronized (database.a) {
                    // If database.j() is false, the call aborts with the
                    // DBClosedOrCollectionDeleted message and code 6, and nothing is created.
                    if (!database.j()) {
                        String msg = l_2.M("DBClosedOrCollectionDeleted");
                        throw new b0_2(msg, 6);
                    }
                    try {
                        C4Collection c4Collection;
                        // Locking database.a again is allowed because Java monitors are reentrant.
                        synchronized (database.a) {
                            c4Collection = C4Collection.create(database.i(), scopeName, collectionName);
                        }
                        created = new v_2(database, c4Collection);
                    } catch (LiteCoreException e) {
                        // LiteCoreException is converted through b0_2.a.
                        throw b0_2.a(e);
                    }
                }
                return created;
            }
            Log.i("DbManager", "Collection exists: ".concat(collectionName));
            return existing;
        } catch (Throwable th) {
            // Any throwable, checked ones included, is rethrown unchanged without a throws clause.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
