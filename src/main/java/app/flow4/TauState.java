/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class TauState implements HasCompanion {
    public static final TauState INSTANCE = new TauState();
}
