/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class AyinState implements HasCompanion {
    public static final AyinState INSTANCE = new AyinState();
}
