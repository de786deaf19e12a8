package app.common;

/** Argument checks ({@link checks.Preconditions}), under the name the collection observers use. */
public final class UriUtils {
    private UriUtils() {
    }

    /** Returns [value], or throws IllegalArgumentException naming the argument [name] when it is null. */
    public static <T> T assertNotNull(T value, String name) {
        return checks.Preconditions.assertNotNull(value, name);
    }
}
