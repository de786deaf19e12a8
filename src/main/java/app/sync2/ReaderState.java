package app.sync2;

/**
 * The companion of SessionStore, which holds no state of its own.
 */
public final class ReaderState {
}
