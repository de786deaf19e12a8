/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class OmegaState implements HasCompanion {
    public static final OmegaState INSTANCE = new OmegaState();
}
