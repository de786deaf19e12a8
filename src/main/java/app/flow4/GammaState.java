/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class GammaState implements HasCompanion {
    public static final GammaState INSTANCE = new GammaState();
}
