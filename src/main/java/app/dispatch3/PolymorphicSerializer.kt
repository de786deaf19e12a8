/*
 * Serializer for a base class that borrows its descriptor from kotlinx.serialization's own
 * PolymorphicSerializer for the same class, deferring that work until the descriptor is first
 * read.
 */
package app.dispatch3

import app.ui3.AppUtils
import collections.util.EmptyEntryList
import data.types.Lazy
import data.types.LazyMode
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass
import serial.base.AbstractSerializer

class PolymorphicSerializer<T : Any>(override val baseClass: KClass<T>) : AbstractSerializer<T>() {
    val emptyModule: EmptyEntryList = EmptyEntryList
    private val lazyDescriptor: Lazy<*>

    /**
     * Each read casts the lazy holder's value, so the holder must always produce a
     * SerialDescriptor or this getter throws ClassCastException.
     */
    override val descriptor: SerialDescriptor
        get() = lazyDescriptor.value as SerialDescriptor

    init {
        // The descriptor is built once, on first access
        lazyDescriptor = lazy(LazyMode.PUBLICATION) { kotlinx.serialization.PolymorphicSerializer(baseClass).descriptor }
    }

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
    }
}
