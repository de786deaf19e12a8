/*
 * Doubly linked list of entries with head, tail and a size count. Removal finds the entry, tells
 * every registered iterator about it, then splices it out and clears its links. Each call to
 * iterator() starts a LinkedEntryIterator from head and tail and registers it in a weak map.
 * Because equals, hashCode and toString all iterate, each of them registers an iterator too.
 */
package cache;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {
    public LinkedEntry head;
    // Live iterators; each is told about every removed entry.
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;
    public LinkedEntry tail;

    /**
     * Linear walk from head using key.equals; returns null when no entry matches, including on an
     * empty list.
     */
    public LinkedEntry findEntry(Object key) {
        LinkedEntry current = this.head;
        while (current != null && !current.key.equals(key)) {
            current = current.next;
        }
        return current;
    }

    /**
     * Returns the removed value, or null when no entry has the key; size is lowered only when one
     * is found.
     */
    public Object removeEntry(Object key) {
        LinkedEntry entry = findEntry(key);
        if (entry == null) {
            return null;
        }
        this.size--;
        WeakHashMap currentIterators = this.iterators;
        // Listeners are told before the splice, while the entry still holds its neighbours in next
        // and prev.
        if (!currentIterators.isEmpty()) {
            for (RemovalListener listener : (Set<RemovalListener>) currentIterators.keySet()) {
                listener.onEntryRemoved(entry);
            }
        }
        LinkedEntry prev = entry.prev;
        // Removing the head moves head to its successor; removing the only entry leaves both head
        // and tail null.
        if (prev != null) {
            prev.next = entry.next;
        } else {
            this.head = entry.next;
        }
        LinkedEntry next = entry.next;
        if (next != null) {
            next.prev = prev;
        } else {
            this.tail = prev;
        }
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        LinkedEntryMap that = (LinkedEntryMap) obj;
        // Lists of different length fail here before any entry is compared.
        if (this.size != that.size) {
            return false;
        }
        LinkedEntryIterator thisIterator = (LinkedEntryIterator) iterator();
        LinkedEntryIterator thatIterator = (LinkedEntryIterator) that.iterator();
        while (thisIterator.hasNext() && thatIterator.hasNext()) {
            Map.Entry thisEntry = (Map.Entry) thisIterator.next();
            Object thatEntry = thatIterator.next();
            if ((thisEntry == null && thatEntry != null) || (thisEntry != null && !thisEntry.equals(thatEntry))) {
                return false;
            }
        }
        // True only when both iterators run out at the same step.
        return !thisIterator.hasNext() && !thatIterator.hasNext();
    }

    @Override
    public final int hashCode() {
        LinkedEntryIterator iterator = (LinkedEntryIterator) iterator();
        // A sum of entry hashes, so order does not matter: entries hashing to 3 and 5 give 8 in
        // either order, while equals still compares position by position.
        int hash = 0;
        while (iterator.hasNext()) {
            hash += ((Map.Entry) iterator.next()).hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator iterator() {
        LinkedEntryIterator iterator = new LinkedEntryIterator(this.head, this.tail, 0);
        this.iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        // An empty map prints [], and two entries print [a, b] using each entry's toString.
        StringBuilder sb = new StringBuilder("[");
        LinkedEntryIterator iterator = (LinkedEntryIterator) iterator();
        while (iterator.hasNext()) {
            sb.append(((Map.Entry) iterator.next()).toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }
}
