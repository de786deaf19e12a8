package app.sync2;

/**
 * The companion of TaskPool, which holds no state of its own.
 */
public final class TaskPoolCompanion {
}
