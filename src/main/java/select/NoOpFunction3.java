/*
 * Shared three-argument function that ignores its inputs and always returns null.
 */
package select;

import functions.Function3;

public final class NoOpFunction3 implements Function3 {
    public static final NoOpFunction3 INSTANCE = new NoOpFunction3();

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
