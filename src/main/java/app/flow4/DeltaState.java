/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class DeltaState implements HasCompanion {
    public static final DeltaState INSTANCE = new DeltaState();
}
