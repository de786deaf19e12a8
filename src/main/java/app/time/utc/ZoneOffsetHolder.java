/*
 * Provides one shared, stateless instance through a static field.
 */
package app.time.utc;

public final class ZoneOffsetHolder {
	public static final ZoneOffsetHolder INSTANCE = new ZoneOffsetHolder();
}
