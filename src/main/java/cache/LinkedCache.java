/*
 * Linked entry map that looks entries up in a hash map instead of walking the list, and drops the
 * hash mapping on removal.
 */
package cache;

import java.util.HashMap;

public final class LinkedCache extends LinkedEntryMap {
    public final HashMap map = new HashMap();

    @Override
    public final LinkedEntry findEntry(Object key) {
        return (LinkedEntry) this.map.get(key);
    }

    @Override
    public final Object removeEntry(Object key) {
        // The parent finds the entry through findEntry, so the hash mapping must still exist until
        // the unlink is done.
        Object removed = super.removeEntry(key);
        this.map.remove(key);
        return removed;
    }
}
