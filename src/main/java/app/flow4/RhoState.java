/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class RhoState implements HasCompanion {
    public static final RhoState INSTANCE = new RhoState();
}
