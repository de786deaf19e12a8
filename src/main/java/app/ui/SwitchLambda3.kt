/*
 * Wraps one callback in a Function1 whose branch is picked by caseIndex: 0 to 13 have their own
 * branches, and any other value uses the default. Each branch casts the argument to the type it
 * expects, throwing ClassCastException otherwise. Most branches then invoke the callback and
 * return Unit; branches 0, 10 and the default return the callback's result, and branch 8 returns
 * it as a Float.
 */
package app.ui

import b2.b
import unit.Density

class SwitchLambda3(
    @JvmField val caseIndex: Int,
    @JvmField val callback: Function0<*>,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val d: Density = value as Density
                return callback.invoke()
            }
            1 -> {
                value as a2.e_2
                callback.invoke()
                return Unit
            }
            2 -> {
                value as androidx.compose.ui.input.pointer.PointerInputChange
                callback.invoke()
                return Unit
            }
            // The callback must return a Number; it is converted to Float and passed to b on the
            // q1_2 argument, while case 6 passes 1.0 and never calls the callback.
            3 -> {
                (value as b2.q1_2).b((callback.invoke() as Number).toFloat())
                return Unit
            }
            4 -> {
                value as Throwable
                callback.invoke()
                return Unit
            }
            5 -> {
                value as a2.e_2
                callback.invoke()
                return Unit
            }
            6 -> {
                (value as b2.q1_2).b(1.0f)
                return Unit
            }
            7 -> {
                val p1 = value as c3.p
                val o3 = callback.invoke()
                // A NaN progress value is reported as 0.
                val f = (if ((o3 as Number).toFloat().isNaN()) null else o3) as Float?
                val f1 = f ?: 0f
                // The value is paired with the 0 to 1 range from qk.f_2; a callback result of 0.4
                // gives j_2(0.4, that range).
                val f_ = qk.f_2(0f, 1f)
                c3.p0_2.c.a(p1, c3.j_2(f1, f_))
                return Unit
            }
            8 -> {
                (value as Float).toFloat()
                return (callback.invoke() as Number).toFloat()
            }
            9 -> {
                value as a2.e_2
                callback.invoke()
                return Unit
            }
            10 -> {
                value as t8.a_2
                return callback.invoke()
            }
            11 -> {
                value as p0.m0_2
                callback.invoke()
                return Unit
            }
            12 -> {
                val p1 = value as c3.p
                c3.u0_2.m(p1)
                c3.u0_2.f(p1)
                // Cases 12 and 13 differ only in the number passed to bc.d_2 with the callback;
                // the result is wrapped in c3.d_2 and a list before c3.o_2.w.a receives it.
                val list = ph.u_2.C(c3.d_2(bc.d_2(17, callback)))
                c3.o_2.w.a(p1, list)
                return Unit
            }
            13 -> {
                val p1 = value as c3.p
                c3.u0_2.m(p1)
                c3.u0_2.f(p1)
                val list = ph.u_2.C(c3.d_2(bc.d_2(21, callback)))
                c3.o_2.w.a(p1, list)
                return Unit
            }
            else -> {
                return callback.invoke()
            }
        }
    }
}
