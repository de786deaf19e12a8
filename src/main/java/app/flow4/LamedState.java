/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class LamedState implements HasCompanion {
    public static final LamedState INSTANCE = new LamedState();
}
