/*
 * Serializes readium instants as single strings. The writer uses the instant's own toString text
 * and the reader parses that text with kotlinx.datetime, so the two text forms must agree for a
 * round trip.
 */
package shared

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.readium.r2.shared.util.Instant

/** Writes an instant as ISO 8601 text at UTC, such as "2024-05-01T10:15:30Z". */
object InstantSerializer : KSerializer<Instant> {
    /**
     * A primitive string descriptor makes formats write the value as a bare string, such as a JSON
     * string, not as an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("org.readium.r2.shared.util.Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    /**
     * kotlinx.datetime's parse throws on malformed text, so a bad stored value fails the decode
     * and yields no default.
     */
    override fun deserialize(decoder: Decoder): Instant = Instant(kotlinx.datetime.Instant.parse(decoder.decodeString()))
}
