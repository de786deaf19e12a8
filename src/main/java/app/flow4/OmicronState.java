/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class OmicronState implements HasCompanion {
    public static final OmicronState INSTANCE = new OmicronState();
}
