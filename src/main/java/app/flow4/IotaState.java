/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class IotaState implements HasCompanion {
    public static final IotaState INSTANCE = new IotaState();
}
