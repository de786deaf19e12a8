/*
 * Holds one shared, stateless object, reached through the static INSTANCE field.
 */
package app.textinput;

public final class PlaceholderInstance {
    public static final PlaceholderInstance INSTANCE = new PlaceholderInstance();
}
