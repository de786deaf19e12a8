// Replacement for Couchbase Lite written for this project: one collection of a database; its documents live in the database's store.
package com.couchbase.lite.internal.core;

import com.couchbase.lite.LiteCoreException;

import java.util.List;

public final class C4Collection extends C4Peer {
    private final C4Database db;
    private final String scope;
    private final String name;

    C4Collection(C4Database db, String scope, String name) {
        this.db = db;
        this.scope = scope;
        this.name = name;
    }

    /** Returns the named collection of the database, creating it when absent. */
    public static C4Collection create(C4Database db, String scope, String collection) throws LiteCoreException {
        return db.createCollection(scope, collection);
    }

    /** The collection's name. */
    public String H() { return name; }

    public String getName() { return name; }

    public String getScope() { return scope; }

    public C4Database getDatabase() { return db; }

    public long getDocumentCount() throws LiteCoreException {
        checkOpen();
        return db.count(scope, name);
    }

    /** The ids of the live documents, in the order of their last change. */
    public List<String> getDocumentIds() throws LiteCoreException {
        checkOpen();
        return db.docIds(scope, name);
    }

    /** The current revision, or null when the document does not exist or is deleted. */
    public C4Document getDocument(String docId) throws LiteCoreException { return getDocument(docId, false); }

    /** The current revision; with includeDeleted a deletion (tombstone) is returned too. */
    public C4Document getDocument(String docId, boolean includeDeleted) throws LiteCoreException {
        checkOpen();
        final C4Document doc = db.readDoc(scope, name, docId);
        return ((doc == null) || (doc.isDeleted() && !includeDeleted)) ? null : doc;
    }

    /** Saves a new revision with the given JSON body, whatever the current revision is. */
    public C4Document saveDocument(String docId, String jsonBody) throws LiteCoreException {
        checkOpen();
        C4Document.fromJson(jsonBody);
        return db.writeLocal(scope, name, docId, jsonBody, false, null, false);
    }

    /**
     * Saves a new revision only if parentRevId is still the current one (null: the document must not exist);
     * otherwise fails with LiteCoreException CODE_CONFLICT.
     */
    public C4Document saveDocument(String docId, String jsonBody, String parentRevId) throws LiteCoreException {
        checkOpen();
        C4Document.fromJson(jsonBody);
        return db.writeLocal(scope, name, docId, jsonBody, false, parentRevId, true);
    }

    /** Deletes a document, keeping a tombstone that the replicator pushes; CODE_NOT_FOUND when there is none. */
    public C4Document deleteDocument(String docId) throws LiteCoreException {
        checkOpen();
        return db.writeLocal(scope, name, docId, null, true, null, false);
    }

    /** Removes a document without a trace (nothing is replicated); true when there was one. */
    public boolean purgeDocument(String docId) throws LiteCoreException {
        checkOpen();
        return db.purge(scope, name, docId);
    }

    void checkOpen() throws LiteCoreException {
        if (!isOpen()) {
            throw new LiteCoreException(LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_NOT_OPEN,
                "Collection " + scope + "." + name + " is closed");
        }
        db.checkOpen();
    }

    @Override
    protected void free() { db.forget(this); }

    @Override
    public String toString() { return "C4Collection{" + scope + "." + name + "}"; }
}
