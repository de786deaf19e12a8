// Replacement for Couchbase Lite written for this project: the process-wide state of the storage and sync layer.
package com.couchbase.lite.internal;

import android.content.Context;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class d_2 {
    /** The application context, set once at start. */
    public static final AtomicReference<SoftReference<Context>> a = new AtomicReference<>();
    /** The network monitor that all replicators share, created by the first one. */
    public static final AtomicReference<Object> c = new AtomicReference<>();
    /** Set by the first start, so the setup runs once. */
    public static final AtomicBoolean d = new AtomicBoolean(false);
    /** Guards the core's process-wide settings. */
    public static final Object e = new Object();
    /** The root directory of the databases. */
    public static volatile File f;

    private static volatile b_2 executionService;

    private d_2() { }

    /** The application context; fails before the start has set it. */
    public static Context a() {
        final SoftReference<Context> ref = a.get();
        final Context context = (ref == null) ? null : ref.get();
        if (context == null) { throw new IllegalStateException("Couchbase Lite is not initialized: no context"); }
        return context;
    }

    /** The executors the layer runs its work and listener calls on. */
    public static b_2 b() {
        b_2 service = executionService;
        if (service == null) {
            synchronized (e) {
                service = executionService;
                if (service == null) {
                    service = new b_2();
                    executionService = service;
                }
            }
        }
        return service;
    }
}
