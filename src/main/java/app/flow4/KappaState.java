/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class KappaState implements HasCompanion {
    public static final KappaState INSTANCE = new KappaState();
}
