/*
 * Memoizes a Supplier2 by replacing the volatile delegate with the shared UNINITIALIZED marker
 * once get has stored the result. That replacement both marks the value as ready and drops the
 * reference to the original supplier.
 */
package functional;

import app.ui.accessibility.UninitializedMarker;

public final class SynchronizedMemoizer implements Supplier2 {
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker(6);
    public volatile Supplier2 delegate;

    public final Object lock = new Object();

    public SynchronizedMemoizer(Supplier2 supplier) {
        this.delegate = supplier;
    }

    @Override
    public Object get() {
        // The check outside the lock skips locking once the value is stored. The check inside
        // stops a thread that waited on the lock from calling the supplier a second time.
        if (this.delegate != UNINITIALIZED) {
            synchronized (this.lock) {
                if (this.delegate != UNINITIALIZED) {
                    // If the supplier throws, the delegate stays in place and the next get tries
                    // again.
                    Object object2 = this.delegate.get();
                    this.value = object2;
                    // value is written before this volatile write, so any thread that sees the
                    // marker also sees the stored value.
                    this.delegate = UNINITIALIZED;
                    return object2;
                }
            }
        }
        return this.value;
    }

    public Object value;

    public String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        // Before the first successful get this shows the supplier, and afterwards it shows the
        // returned value.
        Object obj = this.delegate;
        if (obj == UNINITIALIZED) {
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
