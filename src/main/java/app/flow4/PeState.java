/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class PeState implements HasCompanion {
    public static final PeState INSTANCE = new PeState();
}
