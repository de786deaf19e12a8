// Replacement for Couchbase Lite written for this project: a database's configuration (its parent directory).
package com.couchbase.lite.internal;

import java.io.File;

public final class f_2 {
    /** The directory that holds the database's .cblite2 directory. */
    public final String b;

    /** The default: the root directory set at start. */
    public f_2() {
        final File root = d_2.f;
        if (root == null) { throw new IllegalStateException("Couchbase Lite is not initialized: no root directory"); }
        this.b = root.getPath();
    }

    public f_2(String directory) { this.b = directory; }
}
