package app.reader6;

/** The companion of {@link ReaderOpenError}; it holds no state. */
public final class ZipReadResult {
}
