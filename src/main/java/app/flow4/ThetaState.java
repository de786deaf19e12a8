/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class ThetaState implements HasCompanion {
    public static final ThetaState INSTANCE = new ThetaState();
}
