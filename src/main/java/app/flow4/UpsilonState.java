/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class UpsilonState implements HasCompanion {
    public static final UpsilonState INSTANCE = new UpsilonState();
}
