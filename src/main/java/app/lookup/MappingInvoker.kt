package app.lookup

import com.telnetro.readingsystem.base.ReaderViewTransformManager
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.serialization.json.JsonBuilder
import s1.x_2
import z.l_2
import z.n_2
import z.s0_2
import z.u1_2
import z.z0_2

/** Runs one of several single-argument functions, chosen by [kind]. */
class MappingInvoker(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * Casts are unchecked by kind, so a value of the wrong type throws ClassCastException. Kinds
     * 7, 8, 9 and 11 only check the type and return Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> ReaderViewTransformManager.DefaultImpls.e(value as TelnetroException)
            1 -> ReaderViewTransformManager.DefaultImpls.d(value as TelnetroException)
            2 -> ReaderViewTransformManager.DefaultImpls.b(value as TelnetroException)
            3 -> ReaderViewTransformManager.DefaultImpls.f(value as TelnetroException)
            4 -> ReaderViewTransformManager.DefaultImpls.a(value as TelnetroException)
            5 -> { (value as JsonBuilder).a = true
                Unit }
            6 -> (value as zj.f_2) as? wk.s_2
            7 -> { value as Long
                Unit }
            8 -> { value as List<*>
                Unit }
            9 -> { value as k3.o_2
                Unit }
            10 -> { (value as JsonBuilder).a = true
                Unit }
            11 -> { value as z.h_2
                Unit }
            12 -> { val state: z0_2 = value as z0_2

                // Only a change in state.f across the observer call reaches the branch below. An
                // unchanged value does nothing.
                val oldValue: Long = state.f
                val observer: x_2 = (u1_2.b as Lazy<*>).value as x_2
                observer.d(state, u1_2.a, state.g)
                val newValue: Long = state.f
                if (oldValue != newValue) {
                    val pending: s0_2? = state.C
                    if (pending != null) {
                        if (pending.a > newValue) {
                            state.A0()
                        } else {
                            pending.g = newValue
                            if (pending.b == null) {
                                // Example: with e.a(0) = 0.25 and state.f = 200, this passes (1 -
                                // 0.25) * 200 = 150.0 to a1.
                                pending.h = mk.a_2.a1(
                                    (1.0 - pending.e.a(0)) * state.f.toDouble()
                                )
                            }
                        }
                    } else if (newValue != 0L) {
                        state.E0()
                    }
                }
                Unit
            }
            13 -> { (value as () -> Any?).invoke()
                Unit }
            14 -> { z.k_2((value as Float).toFloat()) }
            15 -> { z.k_2((value as Int).toFloat()) }
            16 -> { (value as z.k_2).a.toInt() }
            17 -> { z.k_2((value as r3.h_2).a) }
            18 -> { r3.h_2((value as z.k_2).a) }
            19 -> { val packed = value as r3.j_2
                // The high 32 bits hold the first float's raw bits and the low 32 bits the
                // second's. This exactly reverses the packing in kind 20.
                l_2(Float.fromBits((packed.a shr 32).toInt()), Float.fromBits((packed.a and 4294967295L).toInt())) }
            20 -> { val pair = value as l_2
                // The mask stops a negative second value's sign extension from overwriting the
                // first value's high 32 bits.
                r3.j_2((pair.a.toRawBits().toLong() shl 32) or (pair.b.toRawBits().toLong() and 4294967295L)) }
            21 -> { val packed = value as a2.k_2
                l_2(Float.fromBits((packed.a shr 32).toInt()), Float.fromBits((packed.a and 4294967295L).toInt())) }
            22 -> { val pair = value as l_2
                a2.k_2((pair.a.toRawBits().toLong() shl 32) or (pair.b.toRawBits().toLong() and 4294967295L)) }
            23 -> { val packed = value as a2.e_2
                l_2(Float.fromBits((packed.a shr 32).toInt()), Float.fromBits((packed.a and 4294967295L).toInt())) }
            24 -> { val pair = value as l_2
                a2.e_2((pair.a.toRawBits().toLong() shl 32) or (pair.b.toRawBits().toLong() and 4294967295L)) }
            25 -> { val packed: Long = (value as r3.o_2).a
                // This holds whole numbers, not float bits. Example: (3L shl 32) or 0xFFFFFFFD
                // unpacks to (3.0, -3.0).
                l_2((packed shr 32).toInt().toFloat(), (packed and 4294967295L).toInt().toFloat()) }
            26 -> { val pair = value as l_2
                // Rounds to the nearest Int first, so (3.4, -2.6) packs as 3 and -3.
                r3.o_2(((Math.round(pair.a).toLong() shl 32) or (Math.round(pair.b).toLong() and 4294967295L))) }
            27 -> { val packed: Long = (value as r3.s_2).a
                l_2((packed shr 32).toInt().toFloat(), (packed and 4294967295L).toInt().toFloat()) }
            28 -> { val pair = value as l_2
                // Negative halves are clamped to 0 before packing. Example: (-1.2, 5.6) packs as
                // (0, 6).
                var first: Int = Math.round(pair.a)
                if (first < 0) {
                    first = 0
                }
                var second: Int = Math.round(pair.b)
                if (second < 0) {
                    second = 0
                }
                r3.s_2((second.toLong() and 4294967295L) or (first.toLong() shl 32))
            }
            else -> { val rect = value as a2.g_2
                n_2(rect.a, rect.b, rect.c, rect.d) }
        }
    }
}
