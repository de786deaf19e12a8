/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class ChiState implements HasCompanion {
    public static final ChiState INSTANCE = new ChiState();
}
