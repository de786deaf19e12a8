package app.sync2;

/**
 * The companion of RequestLimiter, which holds no state of its own.
 */
public final class ReaderColor {
}
