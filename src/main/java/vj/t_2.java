package vj;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The synchronized lazy value (lazy(initializer)) under the obfuscated name the first commit uses:
 * it hands on to the standard library's, which runs the initializer once, under a lock.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class t_2 implements Lazy {
    private final Lazy lazy;

    public t_2(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
