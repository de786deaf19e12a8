/*
 * Adapts a KProperty0 to b2.k0_2. a() reads the property on each call and returns its Color value
 * as a Long. equals and hashCode go through the wrapped property, so wrappers around the same
 * property compare equal.
 */
package app.reader2

import kotlin.jvm.internal.FunctionAdapter
import kotlin.reflect.KProperty0

class StateValueWrapper(
    val stateProvider: KProperty0<*>
) : b2.k0_2, FunctionAdapter {

    override fun a(): Long {
        // Throws ClassCastException if the property's value is not a Color.
        return (stateProvider.get() as androidx.compose.ui.graphics.Color).value.toLong()
    }

    override fun getFunctionDelegate(): Function<*> {
        return stateProvider
    }

    override fun equals(other: Any?): Boolean {
        if (other is b2.k0_2 && other is FunctionAdapter) {
            return stateProvider == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return stateProvider.hashCode()
    }
}
