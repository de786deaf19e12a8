/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class EpsilonState implements HasCompanion {
    public static final EpsilonState INSTANCE = new EpsilonState();
}
