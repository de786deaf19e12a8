/*
 * A Closeable wrapper whose close just closes the wrapped DiskSnapshot, so it keeps that
 * snapshot's once-only close behaviour.
 */
package app.disk;

import java.io.Closeable;

public final class SnapshotHandle implements Closeable {
    public final DiskSnapshot snapshot;

    public SnapshotHandle(DiskSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final void close() {
        this.snapshot.close();
    }
}
