/*
 * Supplies the kotlinx-datetime serializer for time zones.
 */
package app.time.utc;

public final class ZoneIdCompanion {
	public final kotlinx.serialization.KSerializer serializer() {
		return kotlinx.datetime.serializers.TimeZoneSerializer.INSTANCE;
	}
}
