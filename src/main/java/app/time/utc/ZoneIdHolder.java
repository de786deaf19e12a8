/*
 * Provides one shared, stateless instance through a static field.
 */
package app.time.utc;

public final class ZoneIdHolder {
	public static final ZoneIdHolder INSTANCE = new ZoneIdHolder();
}
