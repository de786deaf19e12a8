package settings;

/**
 * How image decoding honours a file's EXIF orientation; the resource options use the one that
 * reads it only where that stays cheap.
 */
public enum CacheMode {
    RESPECT_PERFORMANCE
}
