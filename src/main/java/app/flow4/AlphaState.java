/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class AlphaState implements HasCompanion {
    public static final AlphaState INSTANCE = new AlphaState();
}
