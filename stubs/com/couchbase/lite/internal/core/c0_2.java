// Replacement for Couchbase Lite written for this project: version information.
package com.couchbase.lite.internal.core;

public final class c0_2 {
    private c0_2() { }

    /** A one-line description of this build of the storage and sync layer. */
    public static String c() {
        return "Couchbase Lite replacement 1.0 (SQLite store, HTTP replicator)";
    }
}
