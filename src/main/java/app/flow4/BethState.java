/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class BethState implements HasCompanion {
    public static final BethState INSTANCE = new BethState();
}
