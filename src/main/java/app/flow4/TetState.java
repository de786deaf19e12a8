/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class TetState implements HasCompanion {
    public static final TetState INSTANCE = new TetState();
}
