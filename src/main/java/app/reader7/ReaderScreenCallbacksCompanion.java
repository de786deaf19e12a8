package app.reader7;

/**
 * The companion of ReaderScreenCallbacks; it holds nothing.
 */
public final class ReaderScreenCallbacksCompanion {
}
