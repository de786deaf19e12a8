/*
 * Holds one read-only key-value pair of a linked map, with prev and next links that the map sets.
 * Equality compares key and value with another LinkedEntry, and the hash XORs their hash codes.
 */
package cache;

import java.util.Map;

/**
 * One key-value node of LinkedEntryMap. prev and next link it into the map's list; both are null
 * once the entry is removed.
 */
public class LinkedEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object value) {
        // Key and value are final, so any attempt to write through the entry throws.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry that = (LinkedEntry) obj;
        // Key and value must be non-null here and in hashCode, or these calls throw
        // NullPointerException.
        return this.key.equals(that.key) && this.value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
