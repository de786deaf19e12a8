/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class GimelState implements HasCompanion {
    public static final GimelState INSTANCE = new GimelState();
}
