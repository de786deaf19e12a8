/*
 * Holds at most one C4Replicator plus a description string, both read and written under one lock.
 * Replacing the replicator rebuilds the description from the new one, or from "unattached" for
 * null, logs the change, then closes the replaced replicator. A serial executor is created at
 * construction from a shared execution service.
 */
package network;

import android.support.v4.media.session.l_2;

import com.couchbase.lite.internal.core.C4Replicator;

import app.dispatch2.StorageType;

import db.ExecutionService;
import db.SerialExecutor;

import app.reader.ui.ComposeUiHelpers;

public abstract class AbstractReplicatorHolder implements AutoCloseable {
    public C4Replicator c4Replicator;
    public String description;
    public final Object lock = new Object();
    public final SerialExecutor queue;

    public AbstractReplicatorHolder() {
        ExecutionService service = com.couchbase.lite.internal.d_2.b();
        this.queue = new SerialExecutor(service.executor);
        // Before any replicator is set, the description is "unattached" followed by this object's
        // identity string.
        this.description = "unattached" + ComposeUiHelpers.identityString(this);
    }

    public final C4Replicator getC4Replicator() {
        C4Replicator c4Replicator;
        synchronized (this.lock) {
            c4Replicator = this.c4Replicator;
        }
        return c4Replicator;
    }

    public final String getDescription() {
        synchronized (this.lock) {
            return this.description;
        }
    }

    public final void setC4Replicator(C4Replicator c4Replicator) {
        String str;
        C4Replicator c4Replicator2;
        String str2;
        synchronized (this.lock) {
            str = this.description;
            C4Replicator c4Replicator3 = this.c4Replicator;
            if (c4Replicator == null) {
                str2 = "unattached";
            } else {
                str2 = c4Replicator.Z();
            }
            this.description = str2 + ComposeUiHelpers.identityString(this);
            this.c4Replicator = c4Replicator;
            c4Replicator2 = c4Replicator3;
        }
        // Logging and closing the old replicator happen after the lock is released, so a slow
        // close does not hold up readers of the holder.
        l_2.A(StorageType.REPLICATOR, "%s: new c4Repl: %s", str, str2, this);
        if (c4Replicator2 != null) {
            c4Replicator2.close();
        }
    }
}
