package app.disk;

import java.util.LinkedHashMap;

import dispatch.IoDispatcher;
import files.KotlinInternalUtils;
import files.ReaderColor;

/**
 * The disk cache: its entries live as files under directory, up to maxSize bytes in all, and are
 * kept by key in least-recently-used order.
 */
public final class ReaderStateCallback {

    public static final ReaderStateCallbackCompanion Companion = new ReaderStateCallbackCompanion();
    public final KotlinInternalUtils fileSystem;
    public final ReaderColor directory;
    public final IoDispatcher dispatcher;
    public final long maxSize;
    public final LinkedHashMap<String, DiskEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;

    public ReaderStateCallback(KotlinInternalUtils fileSystem, ReaderColor directory, IoDispatcher dispatcher, long maxSize) {
        this.fileSystem = fileSystem;
        this.directory = directory;
        this.dispatcher = dispatcher;
        this.maxSize = maxSize;
    }

    /**
     * Removes entry: while a snapshot is open on it or it is being edited, it only turns zombie and
     * goes when the last of them ends; otherwise its clean files are deleted and its bytes leave
     * the cache's size.
     */
    public final synchronized boolean removeEntry(DiskEntry entry) {
        if (entry.snapshotCount > 0 || entry.currentEditor != null) {
            entry.zombie = true;
            return true;
        }
        for (int i = 0; i < entry.cleanFiles.size(); i++) {
            this.fileSystem.delete((ReaderColor) entry.cleanFiles.get(i));
            this.size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        this.lruEntries.remove(entry.key);
        return true;
    }
}
