package app.chapters

import java.lang.reflect.Proxy

/**
 * A stand-in for one of the reading engine's interfaces (the engine's view stays behind its licence in tests): [answer]
 * gets each call's name and arguments; what it leaves null answers null, false or 0. A suspending call gets its result
 * at once.
 */
inline fun <reified T : Any> engineStandIn(noinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        val a = args ?: emptyArray()
        when (method.name) {
            "equals" -> proxy === a[0]
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "${T::class.java.simpleName} stand-in"
            else -> answer(method.name, a) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Float.TYPE -> 0f
                java.lang.Double.TYPE -> 0.0
                else -> null
            }
        }
    } as T
