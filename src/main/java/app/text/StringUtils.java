package app.text;

/**
 * String helpers; initMarker is read before a join to make sure the class is loaded, and carries no value.
 */
public final class StringUtils {
    public static final int initMarker = 0;

    private StringUtils() { }
}
