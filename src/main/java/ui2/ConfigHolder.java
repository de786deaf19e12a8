/*
 * Mutable holder for a single listener, which is null until assigned.
 */
package ui2;

public final class ConfigHolder {
    public listeners.Listener listener;
}
