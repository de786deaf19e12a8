/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class EtaState implements HasCompanion {
    public static final EtaState INSTANCE = new EtaState();
}
