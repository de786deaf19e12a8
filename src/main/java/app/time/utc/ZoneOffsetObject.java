/*
 * Provides one shared, stateless instance through a static field.
 */
package app.time.utc;

public final class ZoneOffsetObject {
	public static final ZoneOffsetObject INSTANCE = new ZoneOffsetObject();
}
