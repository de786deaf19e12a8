/*
 * Adapts one untyped callback by casting its argument to the type that mode selects. Modes 0, 2
 * and 3 drop the callback's result and return Unit, while mode 1 and every other mode return it.
 */
package app.reader7

import com.telnetro.readingsystem.base.ContentPositionTimeline

internal class CallbackAdapter(private val outerCallback: (Any?) -> Any?, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                // An argument of the wrong type for the mode fails this cast before the callback
                // runs.
                outerCallback(p1 as ContentPositionTimeline)
                Unit
            }
            1 -> {
                // Adds the id of the returned object to the shared set while holding its lock
                val result = outerCallback(p1 as s1.m_2) as s1.h_2
                synchronized(s1.o_2.c) {
                    // Doing the read and the reassignment of d under the same lock keeps
                    // concurrent adapters from losing each other's additions.
                    s1.o_2.d = s1.o_2.d.f(result.g())
                }
                result
            }
            2 -> {
                outerCallback(p1 as Double)
                Unit
            }
            3 -> {
                outerCallback(p1)
                Unit
            }
            else -> {
                outerCallback(p1 as Long)
            }
        }
    }
}
