/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class HethState implements HasCompanion {
    public static final HethState INSTANCE = new HethState();
}
