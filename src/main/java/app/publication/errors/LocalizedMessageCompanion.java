package app.publication.errors;

/**
 * The companion of {@link LocalizedMessage}; it holds no state.
 */
public final class LocalizedMessageCompanion {
}
