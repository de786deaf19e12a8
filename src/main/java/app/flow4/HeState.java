/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class HeState implements HasCompanion {
    public static final HeState INSTANCE = new HeState();
}
