/*
 * Builds, once during class initialization, an array indexed by enum ordinal. In it LOCAL_STORAGE
 * maps to 1, SESSION_STORAGE maps to 2 and every other ordinal stays 0.
 */
package app.storage;

import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType;

/* Ordinal lookup table for switches over ReaderPublicationStorageAreaType. */
public abstract class StorageAreaMap {
    public static final int[] $SwitchMap$com$telnetro$readingsystem$base$ReaderPublicationStorageAreaType;

    static {
        int[] mapping = new int[ReaderPublicationStorageAreaType.values().length];
        // Each store has its own NoSuchFieldError catch, so a constant missing at run time leaves
        // its slot at 0 and the other assignment still runs.
        try {
            mapping[ReaderPublicationStorageAreaType.LOCAL_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ReaderPublicationStorageAreaType.SESSION_STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$telnetro$readingsystem$base$ReaderPublicationStorageAreaType = mapping;
    }
}
