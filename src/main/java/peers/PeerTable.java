/*
 * Maps long keys to peer objects through weak references, so an entry does not keep its peer
 * alive. bind, peerFor and unbind synchronize on the table. Subclasses decide which keys bind
 * accepts and which range peerFor allows. An entry may also hold null: isBound counts it as bound,
 * but it yields no peer.
 */
package peers;

import app.dispatch2.ReplicatorException;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class PeerTable {
    private final Map<Long, WeakReference<Object>> bindings = new HashMap();

    public abstract void requireBound(long key);

    public abstract void checkKeyRange(long key);

    public final synchronized void bind(long aKey, Object aPeer) {
        Object aValue;
        requireBound(aKey);
        WeakReference<Object> aWeakRef = this.bindings.get(Long.valueOf(aKey));
        if (aWeakRef != null) {
            aValue = aWeakRef.get();
            if (aValue == null) {
                this.bindings.remove(Long.valueOf(aKey));
            }
        } else {
            aValue = null;
        }
        if (aValue != aPeer) {
            if (aValue != null) {
                throw new ReplicatorException("Attempt to rebind peer @x" + Long.toHexString(aKey), (Exception) null);
            }
            storeBinding(aKey, aPeer);
        }
    }

    public final boolean isBound(long aKey) {
        return this.bindings.containsKey(Long.valueOf(aKey));
    }

    /**
     * Returns null for an unknown key, a null entry or a collected peer; only a collected peer
     * causes the entry to be removed.
     */
    public final synchronized Object peerFor(long aKey) {
        checkKeyRange(aKey);
        WeakReference<Object> aWeakRef = this.bindings.get(Long.valueOf(aKey));
        if (aWeakRef != null) {
            Object aPeer = aWeakRef.get();
            if (aPeer != null) {
                return aPeer;
            }
            this.bindings.remove(Long.valueOf(aKey));
            return null;
        }
        return null;
    }

    public final void storeBinding(long key, Object instance) {
        this.bindings.put(Long.valueOf(key), instance == null ? null : new WeakReference<>(instance));
    }

    public final synchronized void unbind(long key) {
        this.bindings.remove(Long.valueOf(key));
    }
}
