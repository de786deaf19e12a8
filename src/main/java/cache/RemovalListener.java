package cache;

/** Told by LinkedEntryMap about each entry it removes, before the entry is unlinked. */
public interface RemovalListener {
    void onEntryRemoved(LinkedEntry entry);
}
