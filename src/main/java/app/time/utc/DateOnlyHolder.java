/*
 * Exposes one shared companion object through a static field.
 */
package app.time.utc;

public final class DateOnlyHolder {
	public static final DateOnlyHolderCompanion Companion = new DateOnlyHolderCompanion();
}
