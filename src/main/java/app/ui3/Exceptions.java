package app.ui3;

/** Exception helpers. */
public final class Exceptions {
    private Exceptions() {
    }

    /** Records [suppressed] on [target], unless they are the same throwable. */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
