// Replacement for Couchbase Lite written for this project: process-wide settings of the core.
package com.couchbase.lite.internal.core;

import com.couchbase.lite.LiteCoreException;

import java.io.File;

public final class C4 {
    private static volatile boolean debug;
    private static volatile File tempDir;

    private C4() { }

    /** With debug on, the core also logs at debug level (see C4Log). */
    public static void debug(boolean enabled) { debug = enabled; }

    static boolean isDebug() { return debug; }

    /** Sets the directory for temporary files; it must exist and be writable. */
    public static void setTempDir(String path) throws LiteCoreException {
        final File dir = new File(path);
        if (!dir.isDirectory() || !dir.canWrite()) {
            throw new LiteCoreException(
                LiteCoreException.DOMAIN_CORE, LiteCoreException.CODE_IO_ERROR, "Temp directory is not writable: " + path);
        }
        tempDir = dir;
    }

    /** The temporary directory, or null before setTempDir. */
    public static File getTempDir() { return tempDir; }
}
