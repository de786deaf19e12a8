/*
 * Serializes readium languages as one string: the language's code on write, and on read that same
 * text passed back to the Language constructor.
 */
package shared

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.readium.r2.shared.util.Language

/** Writes a language as its tag, such as "en-US". */
object LanguageSerializer : KSerializer<Language> {
    /**
     * A primitive string descriptor makes formats write the language as a bare string, not as an
     * object with fields.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("org.readium.r2.shared.util.Language", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Language) {
        // Only the code is written, so reading rebuilds the language from that text alone.
        encoder.encodeString(value.code)
    }

    override fun deserialize(decoder: Decoder): Language = Language(decoder.decodeString())
}
