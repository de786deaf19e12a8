package app.callbacks;

/**
 * Empty companion, exposed as the static Companion of the DAO implementations.
 */
public final class RepositoryCompanion {
}
