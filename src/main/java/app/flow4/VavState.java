/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class VavState implements HasCompanion {
    public static final VavState INSTANCE = new VavState();
}
