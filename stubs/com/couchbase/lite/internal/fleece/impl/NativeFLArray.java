// Replacement for Couchbase Lite written for this project: reads arrays by handle.
package com.couchbase.lite.internal.fleece.impl;

import java.util.List;

public final class NativeFLArray {
    private NativeFLArray() { }

    /** The number of items of the array under handle (0 for an unknown handle). */
    public static long g(long handle) {
        final Object value = FLHandles.get(handle);
        return (value instanceof List) ? ((List<?>) value).size() : 0L;
    }
}
