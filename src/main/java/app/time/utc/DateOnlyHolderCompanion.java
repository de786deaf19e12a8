package app.time.utc;

/**
 * The companion of DateOnlyHolder; no caller uses a member of it.
 */
public final class DateOnlyHolderCompanion {
}
