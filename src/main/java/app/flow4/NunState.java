/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class NunState implements HasCompanion {
    public static final NunState INSTANCE = new NunState();
}
