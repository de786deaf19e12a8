/*
 * Supplies the kotlinx-datetime serializer for UTC offsets.
 */
package app.time.utc;

public final class UtcOffsetCompanion {
	public final kotlinx.serialization.KSerializer serializer() {
		return kotlinx.datetime.serializers.UtcOffsetSerializer.INSTANCE;
	}
}
