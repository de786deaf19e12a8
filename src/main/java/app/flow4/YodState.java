/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class YodState implements HasCompanion {
    public static final YodState INSTANCE = new YodState();
}
