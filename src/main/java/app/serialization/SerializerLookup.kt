package app.serialization

import kotlin.reflect.KClass

/**
 * Whether a class without a registered serializer is serialized polymorphically: true for
 * interfaces, whose actual class is only known at run time.
 */
fun KClass<*>.isCoroutineScope(): Boolean = java.isInterface
