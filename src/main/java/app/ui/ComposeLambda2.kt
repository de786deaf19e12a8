/*
 * Packs eleven bodies into one Function3, selected by kind. Kinds 0 through 9 each have a branch,
 * and any other value falls to the last branch, which treats payload as a Drawable. Each call
 * casts its arguments to a receiver, the Composer (then ComposerImpl) and an Int, and casts
 * payload to the type its branch expects, so a kind paired with the wrong payload throws
 * ClassCastException. Branches that return a value read kept values with P() and build and pass a
 * new one to m0 only when P() gives o_2.b or a change check on the inputs returns true. The other
 * branches return Unit and run their content or call V(), depending on S().
 */
package app.ui

import app.ui.b1_2
import app.ui.e1_2
import app.ui.e2_2
import app.ui.h2_2
import app.ui.z1_2
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.s3_2
import app.reader2.v6_2
import app.reader2.x6
import unit.Density
import unit.LayoutDirection
import v2.b4_2
import v2.l3_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.q

/**
 * kind is fixed at construction, so one instance always runs the same branch, and payload is the
 * single captured value whose type that branch assumes.
 */
class ComposeLambda2(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The third argument is cast to Number in every branch, even where the result is ignored, so a
     * non-numeric value throws before any composer call.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val r = o1 as u1.r_2
                val p1 = o2 as Composer
                (o3 as Number).toInt()
                val z1Holder = payload as z1_2
                p1 as ComposerImpl
                // Each b0 opened here is closed by q(false) before returning; kinds 1, 4, 5, 6, 7
                // and 8 keep the same pairing, including nested b0 calls and early returns.
                p1.b0(1980580247)
                val d = p1.j(l3_2.h) as Density
                // j1 is made only when P() gives o_2.b and has no change check, so later passes
                // reuse the same object, which both callbacks below capture.
                var o4 = p1.P()
                if (o4 === androidx.compose.runtime.o_2.b) {
                    o4 = androidx.compose.runtime.b_2.y(r3.s_2(0L))
                    p1.m0(o4)
                }
                val j1 = o4 as androidx.compose.runtime.j1_2
                // e2_2 is rebuilt when h(z1Holder) is true or nothing was stored yet, and h2_2
                // below is rebuilt on f(d) in the same way, so the two callbacks refresh
                // independently while sharing j1.
                val h = p1.h(z1Holder)
                var o5 = p1.P()
                if (h || o5 === androidx.compose.runtime.o_2.b) {
                    o5 = e2_2(1, z1Holder, j1)
                    p1.m0(o5)
                }
                val a_ = o5 as Function0<*>
                val f = p1.f(d)
                var o6 = p1.P()
                if (f || o6 === androidx.compose.runtime.o_2.b) {
                    o6 = h2_2(d, j1, 0)
                    p1.m0(o6)
                }
                val l_ = o6 as Function1<*, *>
                val a2 = e1_2.a
                // The two kept callbacks are combined in b1_2 and applied to r with b4_2.a, and
                // the value from w is this branch's result.
                val b1_ = b1_2(a_, l_)
                val r1 = ph.g0_2.w(r, b4_2.a, b1_)
                p1.q(false)
                return r1
            }
            1 -> {
                val r = o1 as u1.r_2
                val p1 = o2 as Composer
                (o3 as Number).toInt()
                p1 as ComposerImpl
                p1.b0(-756081143)
                // When this lookup is non-null, j is null; otherwise j is the stored value, or
                // a4.g_2.f(p1) when P() gives o_2.b. Each path opens its own keyed group, so P()
                // is called only in the null case.
                val u0 = p1.j(androidx.compose.foundation.c_2.a) as b0.u0_2?
                val j: f0.j_2?
                if (u0 != null) {
                    p1.b0(-1604682242)
                    p1.q(false)
                    j = null
                } else {
                    p1.b0(-1604549624)
                    val o5 = p1.P()
                    j = (if (o5 === androidx.compose.runtime.o_2.b) a4.g_2.f(p1) else o5) as f0.j_2
                    p1.q(false)
                }
                val r1 = androidx.compose.foundation.a_2.c(
                    u1.r_2,
                    j,
                    u0,
                    true,
                    null,
                    payload as Function0<*>,
                )
                p1.q(false)
                return r1
            }
            2 -> {
                val w0 = o1 as g1.w0_2
                val p1 = o2 as Composer
                val intValue = (o3 as Number).toInt()
                // S gets bit 0 of the flags and whether the bits under 0x11 differ from 16. For
                // 17, 17 and 0x11 is 17, so z3 is true and i1 is 1; for 16, z3 is false and i1 is
                // 0. When S returns true, payload runs with the composer and 0; otherwise V()
                // runs.
                val z3 = (intValue and 0x11) != 16
                val i1 = intValue and 1
                p1 as ComposerImpl
                if (p1.S(i1, z3)) {
                    (payload as Function2<Any?, Any?, Any?>).invoke(p1, 0)
                } else {
                    p1.V()
                }
                return Unit
            }
            3 -> {
                val x1 = o1 as x6
                val p1 = o2 as Composer
                var intValue = (o3 as Number).toInt()
                p1 as ComposerImpl
                // When both bits under 6 are clear, bit 8 picks h(x1) over f(x1), and a true
                // result adds 4, a false one 2. Example: flags 0 with f(x1) true become 4, and 4
                // and 0x13 is 0, not 18, so z3 is true and v6_2.a gets 4 or 0x30000000.
                if (intValue and 6 == 0) {
                    intValue = intValue or if (if (intValue and 8 == 0) p1.f(x1) else p1.h(x1)) 4 else 2
                }
                val z3 = if (intValue and 0x13 != 18) true else false
                val i1 = intValue and 1
                if (p1.S(i1, z3)) {
                    val s1 = payload as String
                    // The string goes through v_2(s1, 4) into the lambda from q1.h_2.e with a
                    // fixed key and is passed to v6_2.a alongside x1; every other argument is null
                    // or zero.
                    v6_2.a(x1, null, 0.0f, null, 0L, 0L, 0.0f, 0.0f, q1.h_2.e(-999924215, androidx.compose.runtime.v_2(s1, 4), p1), p1, intValue and 0xe or 0x30000000)
                } else {
                    p1.V()
                }
                return Unit
            }
            4 -> {
                val r = o1 as u1.r_2
                val p1 = o2 as Composer
                (o3 as Number).toInt()
                p1 as ComposerImpl
                p1.b0(-1498516085)
                // c feeds the first u1_2.c call and c1 the second.
                val c = f1.j_2.j(h1.s_2.FastSpatial, p1)
                val c1 = f1.j_2.j(h1.s_2.FastEffects, p1)
                val r1_ = payload as z.r1_2
                val j = z.d_2.j
                val a2 = r1_.a
                val d2 = r1_.d
                // Targets come from r1_.a.V() and the value of d: the first pair is 1.0 when true
                // and 0.8 when false, the second pair 1.0 or 0.0. With a false and d true, the
                // calls get (0.8, 1.0) and (0.0, 1.0).
                val booleanValue = a2.V() as Boolean
                p1.b0(-1553362193)
                val f = if (booleanValue) 1.0f else 0.8f
                p1.q(false)
                val l3 = d2 as androidx.compose.runtime.l3_2
                val booleanValue1 = l3.getValue() as Boolean
                p1.b0(-1553362193)
                val f2 = if (booleanValue1) 1.0f else 0.8f
                p1.q(false)
                r1_.f()
                p1.b0(386845748)
                p1.q(false)
                val q1 = z.u1_2.c(r1_, f, f2, c, j, p1)
                val booleanValue2 = r1_.a.V() as Boolean
                p1.b0(2073045083)
                val f3 = if (booleanValue2) 1.0f else 0.0f
                p1.q(false)
                val booleanValue3 = l3.getValue() as Boolean
                p1.b0(2073045083)
                val f4 = if (booleanValue3) 1.0f else 0.0f
                p1.q(false)
                r1_.f()
                p1.b0(-281714272)
                p1.q(false)
                val q11 = z.u1_2.c(r1_, f3, f4, c1, j, p1)
                // The value of q1 is passed as both the second and third arguments and q11 as the
                // fourth; the rest are fixed constants.
                val r11 = androidx.compose.ui.graphics.a_2.b(
                    r,
                    (q1.getValue() as Number).toFloat(),
                    (q1.getValue() as Number).toFloat(),
                    (q11.getValue() as Number).toFloat(),
                    0.0f,
                    null,
                    131064,
                )
                p1.q(false)
                return r11
            }
            5 -> {
                val r = o1 as u1.r_2
                val p1 = o2 as Composer
                (o3 as Number).toInt()
                p1 as ComposerImpl
                p1.b0(788931215)
                val l0 = payload as h0.l0_2
                // A new h0.f2_2 is built when f(l0) is true or nothing was stored yet; otherwise
                // the stored one is returned. Kinds 6 and 7 follow the same steps for h0.x_2 and
                // h0.a1_2.
                val f = p1.f(l0)
                var o4 = p1.P()
                if (!f) {
                    if (o4 !== androidx.compose.runtime.o_2.b) {
                        val cached = o4 as h0.f2_2
                        p1.q(false)
                        return cached
                    }
                }
                // The fresh wrapper is passed to m0 before it is returned, so the next call with
                // an unchanged l0 returns this same object.
                o4 = h0.f2_2(l0)
                p1.m0(o4)
                val created = o4 as h0.f2_2
                p1.q(false)
                return created
            }
            6 -> {
                val r = o1 as u1.r_2
                val p1 = o2 as Composer
                (o3 as Number).toInt()
                p1 as ComposerImpl
                p1.b0(-1608161351)
                val l = payload as Function1<*, *>
                val f = p1.f(l)
                var o4 = p1.P()
                if (!f) {
                    if (o4 !== androidx.compose.runtime.o_2.b) {
                        val cached = o4 as h0.x_2
                        p1.q(false)
                        return cached
                    }
                }
                o4 = h0.x_2(l)
                p1.m0(o4)
                val created = o4 as h0.x_2
                p1.q(false)
                return created
            }
            7 -> {
                val r = o1 as u1.r_2
                val p1 = o2 as Composer
                (o3 as Number).toInt()
                p1 as ComposerImpl
                p1.b0(-1415685722)
                val k2 = payload as h0.k2_2
                val f = p1.f(k2)
                var o4 = p1.P()
                if (!f) {
                    if (o4 !== androidx.compose.runtime.o_2.b) {
                        val cached = o4 as h0.a1_2
                        p1.q(false)
                        return cached
                    }
                }
                o4 = h0.a1_2(k2)
                p1.m0(o4)
                val created = o4 as h0.a1_2
                p1.q(false)
                return created
            }
            8 -> {
                val r = o1 as u1.r_2
                val p1 = o2 as Composer
                (o3 as Number).toInt()
                p1 as ComposerImpl
                p1.b0(1582736677)
                val d = p1.j(l3_2.h) as Density
                val k = p1.j(l3_2.k) as j3.k_2
                val t = p1.j(l3_2.n) as LayoutDirection
                val y0 = payload as f3.y0_2
                // f3.j0_2.h reruns when f(y0) or d(t.ordinal) is true, or on the first pass. The
                // non-short-circuit or makes both checks run every time.
                val z3 = p1.f(y0) or p1.d(t.ordinal)
                var o4 = p1.P()
                if (!z3) {
                    if (o4 === androidx.compose.runtime.o_2.b) {
                        o4 = f3.j0_2.h(y0, t)
                        p1.m0(o4)
                    }
                } else {
                    o4 = f3.j0_2.h(y0, t)
                    p1.m0(o4)
                }
                val y01 = o4 as f3.y0_2
                val z4 = p1.f(k) or p1.f(y01)
                var o5 = p1.P()
                l1@ run {
                    if (!z4) {
                        if (o5 !== androidx.compose.runtime.o_2.b) {
                            return@run
                        }
                    }
                    // Missing parts of y01.a fall back before m_2.b is called: c to j3.b0_2.g, d
                    // to 0 and e to 65535, so an a with only f set gives b(f, j3.b0_2.g, 0,
                    // 65535). This runs only when k or y01 changed, or on the first pass.
                    val a2 = y01.a
                    val f = a2.f
                    var c = a2.c
                    if (c == null) {
                        c = j3.b0_2.g
                    }
                    val d2 = a2.d
                    val a3: Int
                    if (d2 != null) {
                        a3 = d2.a
                    } else {
                        a3 = 0
                    }
                    val e = a2.e
                    val a5: Int
                    if (e != null) {
                        a5 = e.a
                    } else {
                        a5 = 65535
                    }
                    o5 = (k as j3.m_2).b(f, c, a3, a5)
                    p1.m0(o5)
                }
                val s3 = o5 as s3_2
                var o6 = p1.P()
                if (o6 === androidx.compose.runtime.o_2.b) {
                    // The holder is created once and keeps the inputs of its last calculation and
                    // the result in f. At creation it records y0 rather than y01, so a differing
                    // y01 refreshes it on the same pass.
                    val value0 = s3.getValue()
                    val q = p0.q1_2()
                    o6 = q
                    q.a = t
                    q.b = d
                    q.c = k
                    q.d = y0
                    q.e = value0
                    q.f = p0.d1.b(y0, d, k)
                    p1.m0(o6)
                }
                // q1 is changed in place, so the same object stays stored, and the check below
                // compares the current direction, density, k, y01 and s3 value with those it last
                // kept.
                val q1 = o6 as p0.q1_2
                val value = s3.getValue()
                // Recompute the cached size only when one of its inputs changed.
                if (t != q1.a || d != q1.b || k != q1.c || y01 != q1.d || value != q1.e) {
                    q1.a = t
                    q1.b = d
                    q1.c = k
                    q1.d = y01
                    q1.e = value
                    q1.f = p0.d1.b(y01, d, k)
                }
                val o = u1.r_2
                // fl.b_2 wrapping q1 is rebuilt only when h(q1) is true or on the first pass, then
                // passed with u1.r_2 to androidx.compose.ui.layout.a_2.b.
                val h = p1.h(q1)
                var o7 = p1.P()
                if (h || o7 === androidx.compose.runtime.o_2.b) {
                    o7 = fl.b_2(q1, 4)
                    p1.m0(o7)
                }
                val r1 = androidx.compose.ui.layout.a_2.b(o, o7 as Function3<*, *, *, *>)
                p1.q(false)
                return r1
            }
            9 -> {
                val a2 = (o1 as b2.h0_2).a
                val p1 = o2 as Composer
                val intValue = (o3 as Number).toInt()
                var iv = intValue
                p1 as ComposerImpl
                // Flags are handled as in kind 3, but only e(a2) chooses between 4 and 2. The
                // flags shifted left by 3 and masked with 0x70 go to u0.n_2.b, so 4 becomes 32 and
                // 2 becomes 16.
                if (iv and 6 == 0) {
                    iv = iv or if (p1.e(a2)) 4 else 2
                }
                val z3 = if (iv and 0x13 != 18) true else false
                val i1 = iv and 1
                if (p1.S(i1, z3)) {
                    val holder = payload as s0.e_2
                    u0.n_2.b(holder.c, a2, p1, iv shl 3 and 0x70)
                } else {
                    p1.V()
                }
                return Unit
            }
            else -> {
                // Every kind outside 0 to 9 lands here, so payload must be a Drawable; this branch
                // uses the same 0x11 test as kind 2 and passes a fixed 48.
                val a2 = (o1 as b2.h0_2).a
                val p1 = o2 as Composer
                val intValue = (o3 as Number).toInt()
                val z3 = if (intValue and 0x11 != 16) true else false
                val i1 = intValue and 1
                p1 as ComposerImpl
                if (p1.S(i1, z3)) {
                    u0.w_2.b(payload as Drawable, p1, 48)
                } else {
                    p1.V()
                }
                return Unit
            }
        }
    }
}
