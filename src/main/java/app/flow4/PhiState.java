/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class PhiState implements HasCompanion {
    public static final PhiState INSTANCE = new PhiState();
}
