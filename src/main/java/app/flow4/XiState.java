/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class XiState implements HasCompanion {
    public static final XiState INSTANCE = new XiState();
}
