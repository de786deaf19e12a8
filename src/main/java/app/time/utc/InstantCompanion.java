/*
 * Supplies the ISO-8601 serializer for instants from kotlinx-datetime.
 */
package app.time.utc;

public final class InstantCompanion {
	public final kotlinx.serialization.KSerializer serializer() {
		return kotlinx.datetime.serializers.InstantIso8601Serializer.INSTANCE;
	}
}
