/*
 * Supplies the ISO-8601 serializer for local times from kotlinx-datetime.
 */
package app.time.utc;

public final class LocalTimeCompanion {
	public final kotlinx.serialization.KSerializer serializer() {
		return kotlinx.datetime.serializers.LocalTimeIso8601Serializer.INSTANCE;
	}
}
