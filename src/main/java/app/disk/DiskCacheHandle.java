/*
 * Combines a file system with a ReaderStateCallback built over the given directory, dispatcher and
 * size limit, so callers reach both through one object.
 */
package app.disk;

import dispatch.IoDispatcher;
import files.KotlinInternalUtils;
import files.ReaderColor;

public final class DiskCacheHandle {

    public static final DiskCacheHandleCompanion Companion = new DiskCacheHandleCompanion();
    public final KotlinInternalUtils fileSystem;
    public final ReaderStateCallback diskLruCache;

    public DiskCacheHandle(long maxSize, ReaderColor directory, KotlinInternalUtils fileSystem, IoDispatcher dispatcher) {
        this.fileSystem = fileSystem;
        // The arguments are passed in a different order here: file system, directory, dispatcher,
        // then maxSize.
        this.diskLruCache = new ReaderStateCallback(fileSystem, directory, dispatcher, maxSize);
    }
}
