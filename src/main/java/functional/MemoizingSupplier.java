/*
 * Wraps a Supplier2 so that its get runs at most once after it succeeds. The first call stores the
 * result under a lock and sets a volatile flag, and later calls return the stored value without
 * locking.
 */
package functional;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier2, Serializable {
    public transient volatile boolean initialized;

    public final Supplier2 delegate;
    public transient Object value;

    public final transient Object lock = new Object();

    public MemoizingSupplier(Supplier2 supplier) {
        this.delegate = supplier;
    }

    @Override
    public Object get() {
        // The flag is written only after value, so a thread that reads it as true also sees the
        // stored value. The second check inside the lock stops a thread that waited on the lock
        // from calling the delegate again.
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    // If the delegate throws, initialized stays false and the next get tries
                    // again.
                    Object object2 = this.delegate.get();
                    this.value = object2;
                    this.initialized = true;
                    return object2;
                }
            }
        }
        return this.value;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object obj = this.delegate;
        // Before the first successful get this shows the delegate, and afterwards it shows the
        // returned value.
        if (this.initialized) {
            StringBuilder sb2 = new StringBuilder("<supplier that returned ");
            sb2.append(this.value);
            sb2.append(">");
            obj = sb2.toString();
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
