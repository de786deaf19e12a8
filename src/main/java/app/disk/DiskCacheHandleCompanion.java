package app.disk;

/**
 * The companion of DiskCacheHandle, which holds no state of its own.
 */
public final class DiskCacheHandleCompanion {
}
