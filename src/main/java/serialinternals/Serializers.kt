@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serialinternals

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import serialization.ValueSerializer

// kotlinx.serialization's serializers of built-in generic types, under the names the first commit
// uses. The trailing kind picks the concrete collection type.

/** Kind 0: ArrayList; kind 1: HashSet; any other kind: LinkedHashSet. */
fun CollectionSerializer(element: ValueSerializer, kind: Int): ValueSerializer = when (kind) {
    0 -> ArrayListSerializer(element)
    1 -> HashSetSerializer(element)
    else -> LinkedHashSetSerializer(element)
} as ValueSerializer

/** Kind 0: HashMap; any other kind: LinkedHashMap. */
fun KeyedMapSerializer(key: ValueSerializer, value: ValueSerializer, kind: Int): ValueSerializer = when (kind) {
    0 -> HashMapSerializer(key, value)
    else -> LinkedHashMapSerializer(key, value)
} as ValueSerializer

/** Kind 0: Map.Entry; any other kind: Pair. */
fun EntrySerializer(key: ValueSerializer, value: ValueSerializer, kind: Int): ValueSerializer = when (kind) {
    0 -> MapEntrySerializer(key, value)
    else -> PairSerializer(key, value)
} as ValueSerializer

fun TripleValueSerializer(a: ValueSerializer, b: ValueSerializer, c: ValueSerializer): ValueSerializer =
    TripleSerializer(a, b, c) as ValueSerializer

/** An array of [elementClass] elements. */
fun ArrayValueSerializer(elementClass: KClass<Any>, element: ValueSerializer): ValueSerializer =
    ArraySerializer(elementClass, element) as ValueSerializer

/** Serializers found on the classes themselves. */
object SerializerLookup {
    /**
     * The serializer of [kc], generated for it or built in, made with [typeArguments] for a
     * generic class; null when there is none.
     */
    @JvmStatic
    fun compiled(kc: KClass<*>, vararg typeArguments: ValueSerializer): ValueSerializer? =
        if (typeArguments.isEmpty()) {
            kc.serializerOrNull() as ValueSerializer?
        } else {
            try {
                EmptySerializersModule().serializer(kc, typeArguments.toList(), false)
            } catch (e: SerializationException) {
                null
            }
        }

    /** Fails for a class that has no serializer. */
    @JvmStatic
    fun notRegistered(kc: KClass<*>): Nothing = throw SerializationException(
        "Serializer for class '${kc.simpleName}' is not found.\n" +
            "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
    )

    /** The class [type] names; a type parameter has none. */
    @JvmStatic
    fun classOf(type: KType): KClass<*> = when (val classifier = type.classifier) {
        is KClass<*> -> classifier
        is KTypeParameter -> throw IllegalArgumentException(
            "Captured type parameter $classifier from generic non-reified function. " +
                "Such functionality cannot be supported because $classifier is erased, either specify serializer explicitly or make " +
                "calling function inline with reified $classifier."
        )
        else -> throw IllegalArgumentException("Only KClass supported as classifier, got $classifier")
    }
}

/** The serializers kotlinx.serialization has built in, by class. */
object BuiltinSerializers {
    val map = BuiltinLookup

    object BuiltinLookup {
        operator fun get(kc: KClass<*>): KSerializer<*>? = kc.serializerOrNull()
    }
}
