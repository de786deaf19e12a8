/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class MemState implements HasCompanion {
    public static final MemState INSTANCE = new MemState();
}
