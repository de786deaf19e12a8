package db.collections;

import app.dispatch2.CollectionRef;

/**
 * Opens the synced collections of the local database.
 */
public interface CollectionProvider {
    /** The named collection in the given scope, created when it does not exist yet. */
    CollectionRef getOrCreateCollection(String collectionName, String scopeName);
}
