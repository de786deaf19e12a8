/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class SamekhState implements HasCompanion {
    public static final SamekhState INSTANCE = new SamekhState();
}
