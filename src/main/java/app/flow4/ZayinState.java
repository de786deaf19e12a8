/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class ZayinState implements HasCompanion {
    public static final ZayinState INSTANCE = new ZayinState();
}
