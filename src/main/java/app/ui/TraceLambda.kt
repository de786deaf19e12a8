/*
 * Provides one Function1 that picks a branch by kind and casts its three stored values, whose
 * types differ per branch, alongside flag. Kind 0 runs d2.f_2.x0 only when the first function
 * returns true, kind 1 builds a q4_2, and kind 2 sets three values on a c3.p. Any other kind takes
 * a Throwable and may end an async trace section. The secondary constructor fixes kind to 1.
 */
package app.ui

import android.os.Build
import android.os.Trace
import app.reader2.q4_2
import app.reader2.r4_2

class TraceLambda(
    @JvmField val firstArg: Any?,
    @JvmField val flag: Boolean,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Arguments are reordered: c1 becomes firstArg, d1 secondArg and e thirdArg, matching the
     * casts in kind 1.
     */
    constructor(flag: Boolean, c1: Function0<*>, d1: Function0<*>, e: Function1<*, *>) : this(c1, flag, d1, e, 1) {
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val c1 = firstArg as Function0<*>
                val d1 = secondArg as b2.v0_2
                val e = thirdArg as b2.t_2
                val s0 = (value as d2.c_2) as u2.s0_2
                s0.b()
                val a = s0.a
                return if (!(c1.invoke() as Boolean)) {
                    Unit
                } else {
                    // With flag set, the state from b1.Q() is saved and J().h() runs before v(-1f,
                    // 1f, k0) and x0. The finally block hands that state to a4.g_2.y even when x0
                    // throws.
                    if (flag) {
                        val k0 = a.k0()
                        val b1 = a.b
                        val l = b1.Q()
                        b1.J().h()
                        try {
                            (b1.b as a5.a_2).v(-1f, 1f, k0)
                            d2.f_2.x0(s0, d1, e)
                        } finally {
                            a4.g_2.y(b1, l)
                        }
                    } else {
                        d2.f_2.x0(s0, d1, e)
                    }
                    Unit
                }
            }
            1 -> {
                val c1 = firstArg as Function0<*>
                val d1 = secondArg as Function0<*>
                val e = thirdArg as Function1<*, *>
                val i4: r4_2 = value as r4_2
                return q4_2(flag, c1, d1, i4, e)
            }
            2 -> {
                val c1 = firstArg as String
                val d1 = secondArg as String
                val e = thirdArg as String
                val p = value as c3.p
                c3.u0_2.h(p, c1)
                // flag picks the string given to l: true uses secondArg and false uses thirdArg.
                c3.u0_2.l(p, if (!flag) e else d1)
                c3.u0_2.j(p, 0)
                return Unit
            }
            else -> {
                val c1 = firstArg as h9.y_2
                val d1 = secondArg as String?
                val e = thirdArg as i9.v0_2
                val e1 = value as Throwable
                if (e1 is i9.l0_2) {
                    val a = e1.a
                    // compareAndSet writes a only while c1.c still holds -256; any other current
                    // value is left as is.
                    c1.c.compareAndSet(-256, a)
                }
                // The trace end runs only when flag is set and d1 is non-null, and both paths pass
                // the hash code of e.a as the integer id.
                if (flag) {
                    if (d1 != null) {
                        val m = e.e.m
                        val hashCode = e.a.hashCode()
                        if (Build.VERSION.SDK_INT >= 29) {
                            y8.a_2.b(hashCode, ph.h0_2.H(d1))
                        } else {
                            // Older releases only reach Trace.asyncTraceEnd through reflection.
                            val s = ph.h0_2.H(d1)
                            try {
                                // The Method is looked up once and kept in ph.h0_2.f; a failed
                                // lookup or invoke is passed to ph.h0_2.t instead of propagating.
                                if (ph.h0_2.f == null) {
                                    val cs = arrayOf(Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType)
                                    ph.h0_2.f = Trace::class.java.getMethod("asyncTraceEnd", *cs)
                                }
                                ph.h0_2.f.invoke(null, ph.h0_2.c, s, hashCode)
                            } catch (e: Exception) {
                                ph.h0_2.t("asyncTraceEnd", e)
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
