/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class DaletState implements HasCompanion {
    public static final DaletState INSTANCE = new DaletState();
}
