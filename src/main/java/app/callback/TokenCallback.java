package app.callback;

/**
 * The callback a listener token keeps beside its listener.
 */
public interface TokenCallback {
}
