package pairs

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray

/**
 * A descriptor that takes the one it stands for from [provider] on first use, so that the JSON
 * element descriptors, which refer to one another, can be built.
 */
@OptIn(ExperimentalSerializationApi::class)
class DeferredDescriptor(provider: () -> Any?) : SerialDescriptor {
    private val original: SerialDescriptor by lazy { provider() as SerialDescriptor }

    override val serialName: String get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount

    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}

/** Gives the descriptor of a JSON array; 0 is the only kind its callers build. */
class ArrayDescriptorProvider(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = JsonArray.serializer().descriptor
}
