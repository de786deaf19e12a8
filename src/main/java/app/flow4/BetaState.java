/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class BetaState implements HasCompanion {
    public static final BetaState INSTANCE = new BetaState();
}
