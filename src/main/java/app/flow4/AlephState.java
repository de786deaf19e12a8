/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class AlephState implements HasCompanion {
    public static final AlephState INSTANCE = new AlephState();
}
