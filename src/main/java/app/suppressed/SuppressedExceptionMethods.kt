/*
 * Looks up Throwable's addSuppressed(Throwable) and getSuppressed by reflection once, when the
 * object first initializes. Each field is null if the runtime's Throwable lacks that method.
 */
package app.suppressed

import java.lang.reflect.Method

internal object SuppressedExceptionMethods {
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods.find { method ->
            method.name == "addSuppressed" &&
                method.parameterTypes.size == 1 &&
                method.parameterTypes[0] == Throwable::class.java
        }

    val getSuppressedMethod: Method? =
        Throwable::class.java.methods.find { method ->
            method.name == "getSuppressed"
        }
}
