package app.disk;

/**
 * The companion of ReaderStateCallback, which holds no state of its own.
 */
public final class ReaderStateCallbackCompanion {
}
