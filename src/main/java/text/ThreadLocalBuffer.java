/*
 * Per-thread value holder whose kind picks the initial value: the supplier's result, a new
 * two-char array, or a new IdentityHashMap.
 */
package text;

import java.util.IdentityHashMap;
import java.util.function.Supplier;

public final class ThreadLocalBuffer extends ThreadLocal {
    public final int kind;
    public final Supplier supplier;

    public ThreadLocalBuffer(Supplier supplier, int i) {
        super();
        this.kind = i;
        this.supplier = supplier;
    }

    @Override
    public final Object initialValue() {
        // Every branch casts supplier and calls a method on it, so it must be a non-null
        // InitialValueSupplier for any kind.
        switch (this.kind) {
            case 0:
                return ((InitialValueSupplier) this.supplier).get();
            case 1:
                ((InitialValueSupplier) this.supplier).getClass();
                return new char[2];
        }
        ((InitialValueSupplier) this.supplier).getClass();
        return new IdentityHashMap();
    }
}
