/*
 * Holds one shared, stateless object, reached through the static INSTANCE field.
 */
package app.textinput;

public final class SentinelInstance {
    public static final SentinelInstance INSTANCE = new SentinelInstance();
}
