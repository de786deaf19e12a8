package serial.base

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The base of the polymorphic serializers, under the name the first commit uses. kotlinx.serialization's
 * own base cannot be extended from outside the library, so this one hands the writing and reading of the
 * class discriminator and value on to kotlinx.serialization's PolymorphicSerializer for [baseClass].
 */
abstract class AbstractSerializer<T : Any> : KSerializer<T> {
    abstract val baseClass: KClass<T>

    private val polymorphic by lazy { kotlinx.serialization.PolymorphicSerializer(baseClass) }

    override fun serialize(encoder: Encoder, value: T) = polymorphic.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): T = polymorphic.deserialize(decoder)
}
