/*
 * Shared stateless one-argument callback that ignores its input and always returns null.
 */
package app.compose.lambda;

public final class NullCallback implements kk.l_2 {
    public static final NullCallback INSTANCE = new NullCallback();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
