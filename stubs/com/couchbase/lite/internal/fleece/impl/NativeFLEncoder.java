// Replacement for Couchbase Lite written for this project: frees encoders by handle.
package com.couchbase.lite.internal.fleece.impl;

public final class NativeFLEncoder {
    private NativeFLEncoder() { }

    /** Frees the encoder of an owner that is still attached. */
    public static void h(long handle) { FLHandles.remove(handle); }

    /** Releases the encoder after its owner let go of its values. */
    public static void i(long handle) { FLHandles.remove(handle); }
}
