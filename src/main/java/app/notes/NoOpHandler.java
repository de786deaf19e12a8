/*
 * A shared single instance of a one-argument function that ignores its argument and returns null.
 */
package app.notes;

public final class NoOpHandler implements kk.l_2 {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
