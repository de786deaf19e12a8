// Replacement for Couchbase Lite written for this project: an encoder's owner: its handle and the values it retains.
package com.couchbase.lite.internal.fleece;

import java.util.ArrayList;

public final class l_2 {
    /** The encoder's handle (see impl.FLHandles), or null once detached. */
    public volatile Long a;
    /** Values kept alive while the encoder works; cleared when it is released. */
    public final ArrayList<Object> b = new ArrayList<>();

    public l_2(Long handle) { this.a = handle; }
}
