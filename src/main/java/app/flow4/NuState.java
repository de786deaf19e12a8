/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class NuState implements HasCompanion {
    public static final NuState INSTANCE = new NuState();
}
