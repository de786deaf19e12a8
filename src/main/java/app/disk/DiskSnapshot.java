/*
 * A read handle on a DiskEntry whose close releases its hold on the entry once, while holding the
 * cache's monitor.
 */
package app.disk;

import java.io.Closeable;

public final class DiskSnapshot implements Closeable {

    public final ReaderStateCallback cache;
    public final DiskEntry entry;
    public boolean closed;

    public DiskSnapshot(ReaderStateCallback cache, DiskEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() {
        // Later close calls do nothing, so each snapshot lowers the count only once.
        if (this.closed) return;
        this.closed = true;

        ReaderStateCallback cache = this.cache;
        synchronized (cache) {
            DiskEntry entry = this.entry;
            int remaining = --entry.snapshotCount;
            // Closing the last snapshot of a zombie entry removes that entry from the cache.
            if (remaining == 0 && entry.zombie) {
                ReaderStateCallbackCompanion companion = ReaderStateCallback.Companion;
                cache.removeEntry(entry);
            }
        }
    }
}
