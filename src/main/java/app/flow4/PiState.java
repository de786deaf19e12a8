/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class PiState implements HasCompanion {
    public static final PiState INSTANCE = new PiState();
}
