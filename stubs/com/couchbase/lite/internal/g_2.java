// Replacement for Couchbase Lite written for this project: a replicator's settings as handed to the core.
package com.couchbase.lite.internal;

import app.dispatch2.ReplicatorType;

import com.couchbase.lite.internal.core.C4Collection;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Options keys the core reads: "cookies" (Cookie header text, e.g. a session cookie) and "headers" (a Map). */
public final class g_2 {
    /** Each collection to replicate and its channels (empty: all). */
    public final Map<C4Collection, Collection<String>> a;
    public final ReplicatorType c;
    public final boolean d;
    private final Map<String, Object> options;

    public g_2(
        Map<C4Collection, ? extends Collection<String>> collections,
        ReplicatorType type,
        boolean continuous,
        Map<String, ?> options) {
        this.a = new LinkedHashMap<>(collections);
        this.c = type;
        this.d = continuous;
        this.options = (options == null) ? new HashMap<>() : new HashMap<>(options);
    }

    /** A fresh copy of the connection options. */
    public HashMap<String, Object> a() { return new HashMap<>(options); }
}
