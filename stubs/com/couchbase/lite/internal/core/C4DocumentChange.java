// Replacement for Couchbase Lite written for this project: one document change seen by a collection observer.
package com.couchbase.lite.internal.core;

public final class C4DocumentChange {
    private final String docId;
    private final String revId;
    private final long sequence;
    private final boolean external;

    C4DocumentChange(String docId, String revId, long sequence, boolean external) {
        this.docId = docId;
        this.revId = revId;
        this.sequence = sequence;
        this.external = external;
    }

    /** The document id. */
    public String a() { return docId; }

    /** True when the change came from the replicator rather than from a local save. */
    public boolean b() { return external; }

    public String getRevId() { return revId; }

    public long getSequence() { return sequence; }

    @Override
    public String toString() { return "C4DocumentChange{" + docId + ", " + revId + ", #" + sequence + (external ? ", ext" : "") + "}"; }
}
