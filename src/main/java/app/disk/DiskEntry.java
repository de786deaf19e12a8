/*
 * Tracks one cache key's two clean files and two temporary dirty files, along with its readable,
 * zombie and current-editor state. It hands out a DiskSnapshot only when every clean file still
 * exists, and raises snapshotCount for each one; DiskSnapshot.close lowers it again.
 */
package app.disk;

import androidx.compose.foundation.lazy.layout.n1_2;

import java.io.IOException;
import java.util.ArrayList;

import files.ReaderColor;

public final class DiskEntry {

    public final ReaderStateCallback cache;
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean zombie;
    public n1_2 currentEditor;
    public int snapshotCount;

    public DiskEntry(ReaderStateCallback cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);

        // File names come from the key. For key "a" the clean files are a.0 and a.1, and the dirty
        // files are a.0.tmp and a.1.tmp. Cutting the builder back to "a." resets it on each pass.
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int truncateTo = sb.length();
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.setLength(truncateTo);
        }
    }

    public final DiskSnapshot openSnapshot() {
        // An unreadable entry, one with an editor attached, or a zombie gives null instead of a
        // snapshot.
        if (!this.readable) return null;
        if (this.currentEditor != null) return null;
        if (this.zombie) return null;

        ArrayList files = this.cleanFiles;
        int count = files.size();
        for (int i = 0; i < count; i++) {
            ReaderColor file = (ReaderColor) files.get(i);
            // If any clean file is gone, the entry is removed from the cache and null is returned;
            // an IOException from the removal is ignored.
            if (!this.cache.fileSystem.exists(file)) {
                try {
                    this.cache.removeEntry(this);
                } catch (Exception e) {
                    // only I/O failures are swallowed
                    if (!(e instanceof IOException)) throw e;
                }
                return null;
            }
        }

        // The count lets the last snapshot's close finish removing a zombie entry.
        this.snapshotCount++;
        return new DiskSnapshot(this.cache, this);
    }
}
