package app.callbacks;

/**
 * Empty companion, exposed as DownloadRepository's static Companion.
 */
public final class RepositoryCompanion {
}
