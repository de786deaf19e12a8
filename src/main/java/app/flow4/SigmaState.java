/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class SigmaState implements HasCompanion {
    public static final SigmaState INSTANCE = new SigmaState();
}
