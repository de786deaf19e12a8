/*
 * Returns the named collection in the named scope of the shared BookmarkStore database, creating
 * it when lookup finds none. Creation runs under the database's own lock and first checks that the
 * database is still usable. Any throwable raised along the way is rethrown unchanged.
 */
package db.collections;

import app.dispatch2.CollectionException;
import app.dispatch2.Database;
import app.dispatch2.CollectionRef;

import app.library2.BookmarkStore;

import android.support.v4.media.session.l_2;
import android.util.Log;

import com.couchbase.lite.LiteCoreException;
import com.couchbase.lite.internal.core.C4Collection;

public final class CollectionManager implements CollectionProvider {
    public final CollectionRef getOrCreateCollection(String collectionName, String scopeName) {
        try {
            // The unlocked read is the fast path. Only a null result takes BookmarkStore.lock to
            // read again, and a second null ends in IllegalStateException; this method never
            // initialises the database.
            Database database = BookmarkStore.database;
            if (database == null) {
                synchronized (BookmarkStore.lock) {
                    database = BookmarkStore.database;
                    if (database == null) {
                        throw new IllegalStateException("Database is not initialized. Call init() first.");
                    }
                }
            }
            // A null from database.u is treated as a missing collection and leads to creation.
            CollectionRef existing = database.u(collectionName, scopeName);
            if (existing == null) {
                Log.i("DbManager", "Collection created: ".concat(collectionName));
                CollectionRef created;
                synchronized (database.a) {
                    // If database.j() is false, creation stops with a CollectionException carrying
                    // code 6.
                    if (!database.j()) {
                        String msg = l_2.M("DBClosedOrCollectionDeleted");
                        throw new CollectionException(msg, 6);
                    }
                    try {
                        C4Collection c4Collection;
                        // Locking the same monitor again is reentrant in Java, so the thread
                        // already holding it proceeds at once.
                        synchronized (database.a) {
                            c4Collection = C4Collection.create(database.i(), scopeName, collectionName);
                        }
                        created = new CollectionRef(database, c4Collection);
                    } catch (LiteCoreException e) {
                        // LiteCoreException is converted through CollectionException.fromLiteCore.
                        throw CollectionException.fromLiteCore(e);
                    }
                }
                return created;
            }
            Log.i("DbManager", "Collection exists: ".concat(collectionName));
            return existing;
        } catch (Throwable th) {
            // Every throwable, including the IllegalStateException and CollectionException above,
            // leaves this method unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so this rethrows the same object. The method never returns; its
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
