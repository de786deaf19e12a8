package g0;

/** Compose foundation's precondition failures under the obfuscated name the first commit calls them by; each throws. */
public final class b_2 {
    private b_2() {
    }

    /** A failed requirement: throws IllegalArgumentException with {@code message}. */
    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed check: throws IllegalStateException with {@code message}. */
    public static void c(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed null check: throws IllegalStateException with {@code message}. */
    public static void d(String message) {
        throw new IllegalStateException(message);
    }
}
