@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.dispatch3

// kotlinx.serialization's serializer of a sealed class hierarchy under the obfuscated name the first commit's
// descriptor builders take it by.

/** The serializer of a sealed class and its subclasses. */
typealias g_2 = kotlinx.serialization.SealedClassSerializer<*>
