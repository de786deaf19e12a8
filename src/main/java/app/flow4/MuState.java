/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class MuState implements HasCompanion {
    public static final MuState INSTANCE = new MuState();
}
