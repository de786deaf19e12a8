/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class KafState implements HasCompanion {
    public static final KafState INSTANCE = new KafState();
}
