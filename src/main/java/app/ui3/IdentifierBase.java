package app.ui3;

/**
 * Common base of the reader's value-based ids (DataSourceId, ResourceProviderId).
 */
public abstract class IdentifierBase {
}
