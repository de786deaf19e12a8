package text;

import java.util.function.Supplier;

/**
 * Gives the first value a {@link ThreadLocalBuffer} holds on each thread.
 */
public interface InitialValueSupplier extends Supplier<Object> {
}
