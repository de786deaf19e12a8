// Replacement for Couchbase Lite written for this project: the executors of the storage and sync layer.
package com.couchbase.lite.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import db.ExecutionService;

/** executor (from ExecutionService) runs background work on a pool; f runs listener calls one at a time, in order. */
public final class b_2 extends ExecutionService {
    public final Executor f;

    b_2() {
        super(pool("CBL worker", 0));
        this.f = pool("CBL listener", 1);
    }

    private static ExecutorService pool(String name, int threads) {
        final AtomicInteger count = new AtomicInteger();
        final ThreadFactory factory = runnable -> {
            final Thread thread = new Thread(runnable, name + " #" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        return (threads == 1) ? Executors.newSingleThreadExecutor(factory) : Executors.newCachedThreadPool(factory);
    }
}
