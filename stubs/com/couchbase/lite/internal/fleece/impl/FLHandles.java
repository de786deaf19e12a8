// Replacement for Couchbase Lite written for this project: the table that maps handles to encoders and arrays.
package com.couchbase.lite.internal.fleece.impl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The original's values were native pointers; here a handle is a key of this table. */
public final class FLHandles {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final ConcurrentHashMap<Long, Object> TABLE = new ConcurrentHashMap<>();

    private FLHandles() { }

    public static long put(Object value) {
        final long handle = NEXT.getAndIncrement();
        TABLE.put(handle, value);
        return handle;
    }

    public static Object get(long handle) { return TABLE.get(handle); }

    static Object remove(long handle) { return TABLE.remove(handle); }
}
