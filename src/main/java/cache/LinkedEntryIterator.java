package cache;

import java.util.Iterator;

/**
 * Walks a LinkedEntryMap from start to expectedEnd; direction 0 follows next links and any other
 * value follows prev links. Entries removed during the walk are skipped, since the map reports
 * each removal before unlinking it.
 */
public class LinkedEntryIterator implements Iterator, RemovalListener {
    public LinkedEntry expectedEnd;
    public LinkedEntry nextEntry;
    public final int direction;

    public LinkedEntryIterator(LinkedEntry start, LinkedEntry expectedEnd, int direction) {
        this.expectedEnd = expectedEnd;
        this.nextEntry = start;
        this.direction = direction;
    }

    private LinkedEntry forward(LinkedEntry entry) {
        return this.direction == 0 ? entry.next : entry.prev;
    }

    private LinkedEntry backward(LinkedEntry entry) {
        return this.direction == 0 ? entry.prev : entry.next;
    }

    private LinkedEntry following() {
        if (this.nextEntry == this.expectedEnd || this.expectedEnd == null) {
            return null;
        }
        return forward(this.nextEntry);
    }

    @Override
    public boolean hasNext() {
        return this.nextEntry != null;
    }

    @Override
    public Object next() {
        LinkedEntry result = this.nextEntry;
        this.nextEntry = following();
        return result;
    }

    @Override
    public void onEntryRemoved(LinkedEntry entry) {
        if (this.expectedEnd == null && this.nextEntry == null) {
            return;
        }
        if (this.expectedEnd == entry && entry == this.nextEntry) {
            this.nextEntry = null;
            this.expectedEnd = null;
        }
        if (this.expectedEnd == entry) {
            this.expectedEnd = backward(this.expectedEnd);
        }
        if (this.nextEntry == entry) {
            this.nextEntry = following();
        }
    }
}
