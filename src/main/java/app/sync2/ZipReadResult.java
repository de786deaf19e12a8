package app.sync2;

/**
 * The companion of SettingsHolder, which holds no state of its own.
 */
public final class ZipReadResult {
}
