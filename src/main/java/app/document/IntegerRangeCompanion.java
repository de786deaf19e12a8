package app.document;

/**
 * The companion of {@link IntegerRange}; it has no members of its own.
 */
public final class IntegerRangeCompanion {
}
