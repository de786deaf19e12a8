/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class ZetaState implements HasCompanion {
    public static final ZetaState INSTANCE = new ZetaState();
}
